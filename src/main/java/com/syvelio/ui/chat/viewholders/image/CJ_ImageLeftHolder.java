/*
 * Image-message holder for the left-hand layout. It leaves onFailedIconClick empty and keeps
 * everything else from the base class.
 */
package com.syvelio.ui.chat.viewholders.image;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvelio.ui.R;

/**
 * 图片消息左侧holder
 */
public abstract class CJ_ImageLeftHolder<T> extends CJ_ImageHolder<T> {

    /**
     * 布局id
     */
    public static final int LAYOUT_ID = R.layout.cjt_chat_holder_image_left;

    public CJ_ImageLeftHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void onFailedIconClick() {

    }

}
