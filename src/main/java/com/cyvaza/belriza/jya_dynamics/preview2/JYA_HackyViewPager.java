/*
 * A ViewPager that ignores touch input while locked. setLocked(true) makes both interception and
 * touch handling return false so events pass to the children, and setLocked(false) restores normal
 * paging.
 */
package com.cyvaza.belriza.jya_dynamics.preview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class JYA_HackyViewPager extends ViewPager {

	public JYA_HackyViewPager(Context context) {
		super(context);
	}

	public JYA_HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean locked = false;

	/**
	 * 锁定时不拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(!locked){
			// An IllegalArgumentException thrown by the superclass during interception is logged
			// and treated as "not intercepting", so the gesture continues to the child.
			try {
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			}
		}else {
			return false;
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!locked){
			return super.onTouchEvent(ev);
		}else {
			return false;
		}
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
