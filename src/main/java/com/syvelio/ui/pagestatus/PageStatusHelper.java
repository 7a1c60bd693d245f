package com.syvelio.ui.pagestatus;

import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.layout.PageStatusLayout;
import syvelio.framework.layout.listener.StatusViewChangeListener;

/**
 * Every call becomes a no-op when no PageStatusLayout was found, or after release().
 */
public class PageStatusHelper {

    private PageStatusLayout statusLayout = null;

    public PageStatusHelper(View activityContentView){
        // Found by tag, so the layout must carry the tag "PageStatusLayout"; otherwise
        // statusLayout stays null.
        statusLayout = activityContentView.findViewWithTag("PageStatusLayout");
    }

    /**
     * 显示一种状态界面
     * */
    public void showStatus(@NonNull String status, @NonNull View layoutView){
        if(statusLayout != null){
            statusLayout.showStatus(status, layoutView);
        }
    }

    /**
     * 删除一种状态界面
     * */
    public void removeStatus(@NonNull String status){
        if(statusLayout!=null){
            statusLayout.removeStatus(status);
        }
    }

    /**
     * 释放状态布局
     * */
    public void release(){
        if(statusLayout!=null){
            statusLayout.release();
            // Cleared so that later calls skip the released layout and release runs only once.
            statusLayout = null;
        }
    }

    /**
     * 显示某个状态的界面
     * */
    public void setStatus(@NonNull String tagName){
        if(statusLayout!=null){
            statusLayout.setStatus(tagName);
        }
    }

    /**
     * 获取当前状态
     * */
    public String getStatus(){
        if(statusLayout != null){
            return statusLayout.getCurrentStatus();
        }
        // Fallback value when no layout exists or after release().
        return "cj_page_status_no_status";
    }

    /**
     * 重置所有的状态视图
     * 应用设定的状态值
     * */
    public void reset(){
        if(statusLayout!=null){
            statusLayout.reset();
        }
    }

    /**
     * 设置状态监听器
     * */
    public void setStatusChangeListener(StatusViewChangeListener statusChangeListener){
        if(statusLayout!=null){
            statusLayout.setStatusViewChangeListener(statusChangeListener);
        }
    }

}
