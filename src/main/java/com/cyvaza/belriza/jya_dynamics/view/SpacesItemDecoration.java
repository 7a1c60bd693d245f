/*
 * Adds the same pixel gap on the left, right and bottom of every RecyclerView item, and on top
 * only for the item at position 0.
 */
package com.cyvaza.belriza.jya_dynamics.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{

    private int spacing;

    public SpacesItemDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {

        // 设置左右下的间隔
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // 设置第一行顶部与上方的间隔
        if(parent.getChildPosition(view) == 0)
        {
            // In a single-column list, every later item's top gap comes from the bottom gap of the
            // item above it, so vertical gaps are not doubled.
            outRect.top = spacing;
        }
    }
}
