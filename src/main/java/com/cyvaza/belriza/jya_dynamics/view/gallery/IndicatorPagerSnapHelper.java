/*
 * Snaps a RecyclerView one page at a time like PagerSnapHelper, remembering the page picked each
 * time a snap target is computed and announcing it to registered listeners. findTargetSnapPosition
 * is the only place where currentPosition changes and listeners fire, and the listener list is
 * created on first add.
 */
package com.cyvaza.belriza.jya_dynamics.view.gallery;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现一次滑动一张图片，并且可以居中的效果的帮助类
 */
public class IndicatorPagerSnapHelper extends PagerSnapHelper
{

    // 监听器
    private List<OnPageSelectedListener> listeners;

    // 当前被选择的图片
    private int currentPosition = 0;

    public int getCurrentPosition()
    {
        return currentPosition;
    }

    @Override
    // 找到需要滑动的那个position
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY)
    {
        // The result is stored before notifying, so getCurrentPosition already returns it inside
        // the callbacks; null entries are skipped, and a listener added twice is called twice.
        currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        if(null != listeners)
        {
            for(int i = 0; i < listeners.size(); i++)
            {
                OnPageSelectedListener listener = listeners.get(i);
                if(null != listener)
                    listener.onPageSelected(currentPosition);
            }
        }

        return currentPosition;
    }

    /**
     * 增加监听器
     */
    public void addOnPageChangeListener(OnPageSelectedListener listener)
    {
        if(null == listeners)
            listeners = new ArrayList<>();
        // Duplicates are kept, and removeOnPageChangeListener drops only the first matching entry
        // per call.
        listeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeOnPageChangeListener(OnPageSelectedListener listener)
    {
        if(null != listeners)
            listeners.remove(listener);
    }

    public interface OnPageSelectedListener
    {
        void onPageSelected(int currentPosition);
    }

}
