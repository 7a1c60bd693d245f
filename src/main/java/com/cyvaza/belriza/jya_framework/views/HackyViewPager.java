/*
 * A ViewPager that stops paging while locked. Its intercept step also catches
 * IllegalArgumentException from the pager and declines the gesture.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the pager throws, the trace is printed and false is returned, so the touch stays
        // with the child views.
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * While locked, both the intercept and touch handling return false, so swipes never change the
     * page.
     */
    public void setLocked(boolean flag) {
        locked = flag;
    }

}
