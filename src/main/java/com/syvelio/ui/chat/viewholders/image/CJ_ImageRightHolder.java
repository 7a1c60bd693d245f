/*
 * Extends the image-message holder with a progress bar and a send-failed icon. findViews, loadData
 * and onClick each run the base version first and then handle the two extra views. Those views are
 * handed to the setProgressBar and setSendFailedImageView hooks. A tap on the failed icon is
 * routed to onFailedIconClick.
 */
package com.syvelio.ui.chat.viewholders.image;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.syvelio.ui.R;

/**
 * 图片消息右侧holder
 */
public abstract class CJ_ImageRightHolder<T> extends CJ_ImageHolder<T> {

    /**
     * 布局id
     */
    public static final int LAYOUT_ID = R.layout.cjt_chat_holder_image_right;

    /**
     * 进度部分
     */
    private ProgressBar progressBar;

    /**
     * 发送失败的标识
     */
    private ImageView ivSendFailed;

    public CJ_ImageRightHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        // The base views must be found first, because the base loadData and onClick rely on them.
        super.findViews();

        progressBar = (ProgressBar) findViewById(R.id.holder_progress);
        ivSendFailed = (ImageView) findViewById(R.id.holder_failed_icon);
        // This reuses the holder's own listener, so onClick below must tell the failed icon apart
        // from the card by view id.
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
        // The base handles card taps; the two ids differ, so at most one branch acts on a given
        // tap.
        super.onClick(v);
        if (v.getId() == R.id.holder_failed_icon) {
            onFailedIconClick();
        }
    }

    public abstract void setSendFailedImageView(ImageView imageView);

    public abstract void setProgressBar(ProgressBar progressBar);

    public void setSendFailedVisibility(int visibility) {
        // This only works after findViews has run; before that, ivSendFailed is null.
        ivSendFailed.setVisibility(visibility);
    }

}
