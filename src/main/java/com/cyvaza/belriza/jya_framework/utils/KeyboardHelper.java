/*
 * Detects the soft keyboard showing and hiding by reading the bottom edge of the window's visible
 * frame on each global layout of the content view and passing changes to a listener. The
 * constructor forces adjust-resize and portrait so an open keyboard shrinks the visible frame.
 * Callers pair addLayoutListener with removeLayoutListener; setKeyboardListener may be called at
 * any time because the listener is null-checked on each layout.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 装逼的键盘监听
 */
public class KeyboardHelper {

    private Activity activity;

    /**
     * -1 means no layout seen yet, so the first pass only records a baseline.
     */
    private int lastBottom = -1;
    /**
     * Kept after a show so the hide callback can report the height of the keyboard that closed.
     */
    private int keyboardHeight = 0;

    private KeyboardListener keyboardListener;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void addLayoutListener() {
        View mainContent = activity.findViewById(android.R.id.content);
        // The same layoutListener instance is registered here and removed in removeLayoutListener.
        mainContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeLayoutListener() {
        View mainContent = activity.findViewById(android.R.id.content);
        ViewUtils.removeOnGlobalLayoutListener(mainContent, layoutListener);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);
    }

    /**
     * 键盘监听
     * <p>
     * 1.根据窗口显示的高差算出键盘的位置
     * 2.记录键盘的位置
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();

            //得到当前可视区域
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            Log.d("KeyboardHelper", "onGlobalLayout: " + rect + ", " + lastBottom);

            //获得屏幕底部
            int screenBottom = rect.bottom;

            // Example: baseline bottom 2000, keyboard opens and bottom becomes 1200, giving
            // onKeyboardShown(800); bottom returns to 2000, giving onKeyboardHidden(800). An
            // unchanged bottom reports nothing.
            if (lastBottom != -1 && lastBottom != screenBottom) {

                //说明键盘是弹出或隐藏状态 底部变小->上推, 底部变大->下落
                if (screenBottom < lastBottom) {
                    //说明键盘是弹出状态
                    keyboardHeight = lastBottom - screenBottom;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardShown(keyboardHeight);
                    }
                } else {
                    //说明键盘收起来了
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardHidden(keyboardHeight);
                    }
                }
            }

            // Updated on every layout, so each change is measured against the previous frame, not
            // the first one.
            lastBottom = screenBottom;
        }
    };

}
