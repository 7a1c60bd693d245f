/*
 * Abstract right-side text row that adds a progress bar and a send-failed icon to the base views.
 * findViews extends the base lookup and registers the failed icon as a click target. loadData
 * passes both views to the subclass after the base content is bound. onClick lets the base handle
 * the content view first, then forwards failed-icon taps to onFailedIconClick with the bound data.
 */
package com.syvelio.ui.chat.viewholders.text;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * 右边文字消息视图
 */

public abstract class CJ_TextRightHolder<T> extends CJ_TextHolder<T> {

    // 布局文件ID
    public static final int LAYOUT_ID = com.syvelio.ui.R.layout.cjt_chat_holder_text_right;

    private ProgressBar progressBar; // 进度条

    private ImageView ivSendFailed; // 发送失败状态

    public CJ_TextRightHolder(@NonNull Activity activity, @NonNull View bindView) {
        super(activity, bindView);
    }

    /**
     * 准备一个progressbar用来在发送消息过程中显示进度条，
     * 例如上传文件，上传头像等耗时操作，我们可以通过该进度条告诉用户比于平缓，我们的程序正在
     * 努力的运行
     */
    public abstract void setProgressBar(ProgressBar progressBar);

    /**
     * 准备一个ImageView用于在消息发送失败的时候显示，
     * 让用户知道消息发送失败了，要提醒一下
     */
    public abstract void setSendFailedImageView(ImageView sendFailedImageView);

    @Override
    public void findViews() {
        super.findViews();
        progressBar = (ProgressBar) findViewById(com.syvelio.ui.R.id.holder_progress);
        ivSendFailed = (ImageView) findViewById(com.syvelio.ui.R.id.holder_failed_icon);
        // The holder itself is the listener, so taps here reach onClick below, which tells them
        // apart from content taps by view id.
        ivSendFailed.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        setProgressBar(progressBar);
        setSendFailedImageView(ivSendFailed);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.syvelio.ui.R.id.holder_failed_icon) {
            // 点击发送失败图标的时候，回调这个方法
            onFailedIconClick(getData());
        }
    }

    /**
     * 设置发送失败图标的可见性
     */
    public void setSendFailedVisibility(int visibility) {
        // Takes a View visibility constant; findViews must have run first, since ivSendFailed is
        // null until then.
        ivSendFailed.setVisibility(visibility);
    }

}
