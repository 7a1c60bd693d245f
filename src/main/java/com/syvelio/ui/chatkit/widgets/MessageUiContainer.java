package com.syvelio.ui.chatkit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 消息列表的容器，也用来承载盖在列表上的视图（例如录音时的音量面板）
 */
public class MessageUiContainer extends FrameLayout {

    public MessageUiContainer(@NonNull Context context) {
        super(context);
    }

    public MessageUiContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageUiContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
