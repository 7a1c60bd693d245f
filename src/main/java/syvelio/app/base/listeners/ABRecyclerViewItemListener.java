/*
 * A RecyclerView scroll listener that watches one adapter position and reports how much of that
 * item is on screen. With a LinearLayoutManager, each scroll that leaves the item between the
 * first and last visible positions measures its visible height as a fraction of its full height.
 * It calls onChildScrolled only when that fraction changes. Every scroll-state change goes to
 * onChildScrollStateChanged first. When a fling settles to idle with the item no longer laid out,
 * the ratio is reset to 0 and reported.
 */
package syvelio.app.base.listeners;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.mage.exceptions.MageRuntimeException;

/**
 * <p/><br>
 * 定向组件：包含子View的RecyclerView<br>
 */

public abstract class ABRecyclerViewItemListener extends RecyclerView.OnScrollListener
{
    /**
     * The adapter position being watched. The constructor sets it, and it is 0 or more from then
     * on.
     */
    private int position = -1;
    /**
     * The last fraction reported, at most 1. It starts at 0.
     */
    private float    scrollRatio;
    /**
     * The state from the previous call, used to spot a change from SETTLING to IDLE.
     */
    private int      lastState = RecyclerView.SCROLL_STATE_IDLE;

    public ABRecyclerViewItemListener(int index)
    {
        // Negative positions throw instead of being stored.
        if (index < 0)
        {
            throw new MageRuntimeException("监听的子View未知必须大于等于0");
        }
        position = index;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);

        onChildScrollStateChanged(newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
        {
            Log.i("XXX", "status = SCROLL_STATE_DRAGGING");
        }
        else if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            // 特殊判断，当滚动状态变更到IDLE并且在RecyclerView外，说明滚动已经完全没有“重叠”部分了，可以直接置0
            if (lastState == RecyclerView.SCROLL_STATE_SETTLING && recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View view = layoutManager.findViewByPosition(position);
                if (view == null && scrollRatio != 0)
                {
                    scrollRatio = 0;
                    // A dy of 0 marks this report as a reset rather than a real scroll.
                    onChildScrolled(0, 0);
                }
            }
            Log.i("XXX", "status = SCROLL_STATE_IDLE");
        }
        else if (newState == RecyclerView.SCROLL_STATE_SETTLING)
        {
            Log.i("XXX", "status = SCROLL_STATE_SETTLING");
        }

        // Updated after the checks, so the IDLE branch compares against the state before this
        // change.
        lastState = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        Log.i("XXX", "dy = " + dy);

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            int indexPosition = position;
            // The item is measured only while it lies in the visible range. Outside it, the ratio
            // keeps its last value until the idle reset.
            if (indexPosition >= startPosition && indexPosition <= endPosition)
            {
                Rect titleRect = new Rect();
                View titleView = layoutManager.findViewByPosition(position);
                titleView.getGlobalVisibleRect(titleRect);
                // For example, an item 200 pixels high with 50 pixels on screen gives 50 / 200 =
                // 0.25.
                float ratio = titleRect.height() * 1.0f / titleView.getHeight();
                // Exact float comparison, so an item that stays fully in view gives 1.0 on every
                // scroll but is reported once.
                boolean isNeedUpdate = scrollRatio != ratio;
                if (isNeedUpdate)
                {
                    scrollRatio = ratio;
                    onChildScrolled(dy, scrollRatio);
                }
            }
        }
    }

    /**
     * dy is the scroll delta in pixels, and ratio is the visible fraction.
     */
    public abstract void onChildScrolled(int dy, float ratio);

    public abstract void onChildScrollStateChanged(int state);
}
