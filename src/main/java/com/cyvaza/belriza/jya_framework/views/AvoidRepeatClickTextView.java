/*
 * A text view that ignores taps coming within one second of the last accepted one. On each
 * touch-down it checks the time since that tap and turns clickability off for a repeat, so the
 * framework's touch handling performs no click for it.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public class AvoidRepeatClickTextView extends AppCompatTextView {

    public AvoidRepeatClickTextView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event decides; the up event that would perform the click then sees the
        // clickable state set here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRepeatClick()) {
                setClickable(false);
            } else {
                setClickable(true);
            }
        }
        return super.onTouchEvent(event);
    }

    private long lastClickTime = 0L;

    /**
     * 判断是否多次点击(1秒内)
     */
    private boolean isRepeatClick() {
        boolean repeat = false;
        long now = System.currentTimeMillis();
        long gap = now - lastClickTime;
        // The gap must be positive and under 1000 ms. For example, with an accepted tap at 0 ms, a
        // tap at 400 ms is blocked and one at 1000 ms is accepted. Only accepted taps move
        // lastClickTime.
        if (0 < gap && gap < 1000) {
            repeat = true;
        } else {
            lastClickTime = now;
        }
        return repeat;
    }

    public AvoidRepeatClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidRepeatClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
