package com.syvelio.ui.pagestatus;

import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.layout.PageStatusLayout;
import syvelio.framework.layout.listener.StatusViewChangeListener;

import java.util.LinkedHashMap;

/**
 * Every call becomes a no-op when no PageStatusLayout was found, or after release().
 * Status views are kept here; a status is shown by putting its view on the layout and hidden by
 * taking it off again.
 */
public class PageStatusHelper {

    private PageStatusLayout statusLayout = null;

    // 已设定的状态视图
    private LinkedHashMap<String, View> statusViews = new LinkedHashMap<>();

    public PageStatusHelper(View activityContentView){
        // Found by tag, so the layout must carry the tag "PageStatusLayout"; otherwise
        // statusLayout stays null.
        statusLayout = activityContentView.findViewWithTag("PageStatusLayout");
    }

    /**
     * 设定一种状态的界面
     * */
    public void addStatusView(@NonNull String status, @NonNull View layoutView){
        if(statusLayout != null){
            statusViews.put(status, layoutView);
            // 替换正在显示的状态界面
            if(status.equals(statusLayout.getCurrentStatus())){
                statusLayout.showStatus(status, layoutView);
            }
        }
    }

    /**
     * 显示一种状态界面
     * */
    public void showStatus(@NonNull String status){
        if(statusLayout!=null && statusViews.containsKey(status)){
            statusLayout.showStatus(status, statusViews.get(status));
        }
    }

    /**
     * 释放状态布局
     * */
    public void release(){
        if(statusLayout!=null){
            statusLayout.release();
            statusViews.clear();
            // Cleared so that later calls skip the released layout and release runs only once.
            statusLayout = null;
        }
    }

    /**
     * 隐藏某个状态的界面
     * */
    public void removeStatus(@NonNull String tagName){
        if(statusLayout!=null){
            statusLayout.removeStatus(tagName);
        }
    }

    /**
     * 获取当前状态
     * */
    public String getStatus(){
        if(statusLayout != null && statusLayout.getCurrentStatus() != null){
            return statusLayout.getCurrentStatus();
        }
        // Fallback value when no status is shown, no layout exists or after release().
        return "cj_page_status_no_status";
    }

    /**
     * 重置所有的状态视图
     * 隐藏全部状态界面
     * */
    public void reset(){
        if(statusLayout!=null){
            for(String status : statusViews.keySet()){
                statusLayout.removeStatus(status);
            }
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
