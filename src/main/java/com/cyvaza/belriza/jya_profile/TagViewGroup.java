/*
 * Lays out text tags as a wrapping flow of TextViews, left to right with 5dp gaps, and starts a
 * new line when the next tag would pass the inner width. setTagList replaces every child with one
 * grey TextView per string. onMeasure measures the children and calls countLines, which also sets
 * the shared lineHeight field to the smallest child height. onLayout then uses that lineHeight for
 * every row and stores each child's coordinates in childPositions, so it relies on onMeasure
 * having run first.
 */
package com.cyvaza.belriza.jya_profile;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import syvelio.mage.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TagViewGroup extends ViewGroup {

    /**
     * Tag集合
     */
    private List<String> tags;

    /**
     * vertical的距离。默认是5dp
     */
    private int verticalSpacing;

    /**
     * horizontal的距离。默认是5dp
     */
    private int horizontalSpacing;

    /**
     * 行高
     */
    private int lineHeight;

    /**
     * 标签的TextView的集合
     */
    private List<View> tagViews;

    /**
     * Holds x at index 2i and y at index 2i+1 for child i; it is reallocated on every layout pass.
     */
    private int[] childPositions;

    /**
     * 强制行数，默认不限制
     */
    private int forcedLineCount = 0;

    public TagViewGroup(Context context) {
        this(context, null, 0);
    }

    public TagViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    public TagViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaults();
    }

    private void initDefaults() {
        verticalSpacing = DensityUtils.dpToPx(getContext(), 5f);
        horizontalSpacing = DensityUtils.dpToPx(getContext(), 5f);
        tagViews = new ArrayList<>();
    }

    /**
     * 根据当前ViewGroup宽度等，计算行数
     */
    private int countLines(int count) {
        int result = 1;

        // Inner width is the measured width minus horizontal padding, so super.onMeasure must
        // already have set the measured width.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int shiftX = 0; // first view don't need shift
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Each child's width includes one trailing gap, and the overflow test subtracts it
            // again so the last tag on a line needs no gap. Example with inner width 100, gap 10
            // and widths 40, 40, 30: shiftX becomes 50, then 100 (90 fits), then 140 (130 > 100),
            // so a second line starts with shiftX 40 and the result is 2.
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;

            // we use first element as baseline, every other element height
            // will be compared with first element if element height less than
            // first use element height, new height will replace it.
            int childHeight = child.getMeasuredHeight();
            if (i != 0) {
                lineHeight = Math.min(lineHeight, childHeight);
            } else {
                lineHeight = childHeight;
            }
            shiftX += childWidth;

            if (shiftX - horizontalSpacing > width) {
                result += 1;
                // The overflowing child becomes the first item on the new line, so shiftX restarts
                // at its own width plus gap instead of zero.
                shiftX = childWidth;
            }
        }
        return forcedLineCount > 0 ? forcedLineCount : result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count <= 0) {
            return;
        }

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int shiftY = getPaddingTop();
        int shiftX = getPaddingLeft();

        childPositions = new int[count * 2];

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int visibility = child.getVisibility();
            if (visibility == GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();

            // Same wrap rule as countLines, using the child's right edge measured from the left
            // padding. Example with width 100 and padding 0: children of width 40 sit at x 0 and
            // 50, and a third child of width 30 would end at 120, so it moves to the next row.
            if ((shiftX + childWidth) - getPaddingLeft() > width) {
                shiftX = getPaddingLeft();
                // Rows advance by the single lineHeight from the last measure, not by the tallest
                // child in each row.
                shiftY += lineHeight + verticalSpacing;
            }

            childPositions[i * 2] = shiftX;
            childPositions[i * 2 + 1] = shiftY;

            shiftX += childWidth + horizontalSpacing;
        }

        // The second pass gives every child the height lineHeight, whatever its own measured
        // height.
        for (int i = 0; i < childPositions.length / 2; i++) {
            View child = getChildAt(i);
            child.layout(childPositions[i * 2], childPositions[i * 2 + 1],
                    childPositions[i * 2] + child.getMeasuredWidth(),
                    childPositions[i * 2 + 1] + lineHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children must be measured here, because countLines reads their measured widths and
        // heights.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int lines = 0;
        if (childCount != 0) {
            lines = countLines(childCount);
        }

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            // wrap_content measured height
            int realHeight =
                    lineHeight * lines + (lines - 1) * verticalSpacing + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(sizeWidth, realHeight);
        } else {
            // An EXACTLY spec keeps the height from the parent, even if the tags need more or less
            // space.
            setMeasuredDimension(sizeWidth, sizeHeight);
        }
    }

    /**
     * 设置标签List
     *
     * @param tags 文本类型的标签List
     */
    public void setTagList(List<String> tags) {
        this.tags = tags;
        refreshTags();
    }

    private void refreshTags() {
        // A null list throws; pass an empty list, or call clearTags, to remove all tags.
        if (tags == null) {
            throw new RuntimeException("NullPointer exception!");
        }
        clearTags();

        if (tags.size() == 0) {
            return;
        }

        // 添加标签View
        for (int i = 0; i < tags.size(); i++) {
            // Passing the current size appends each tag, so views keep the list order and each
            // view's tag equals its index.
            addTagView(tags.get(i), tagViews.size());
        }

        postInvalidate();
    }

    /**
     * 在指定位置添加标签View
     *
     * @param text     Tag标签文字
     * @param position 添加位置（从开始逐一填充）。注意：position不要大于tagViews的size
     */
    private void addTagView(String text, int position) {
        // A position equal to the current size is allowed and means append.
        if (position < 0 || position > tagViews.size()) {
            throw new RuntimeException("Illegal position!");
        }

        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextColor(Color.parseColor("#FF888888"));
        tagView.setPadding(0,
                DensityUtils.dpToPx(getContext(), 8),
                DensityUtils.dpToPx(getContext(), 20),
                DensityUtils.dpToPx(getContext(), 8));

        tagViews.add(position, tagView);

        // Every view from the insertion point onward gets its new index as its view tag, so an
        // insertion shifts the tags after it by one.
        if (position < tagViews.size()) {
            for (int i = position; i < tagViews.size(); i++) {
                tagViews.get(i).setTag(i); // 重新设置该位置的Tag
            }
        } else {
            tagView.setTag(position);
        }
        // The same position is used in both tagViews and the ViewGroup, which keeps child indices
        // in step with the list.
        addView(tagView, position);
    }

    /**
     * 清除Tag，释放资源
     */
    public void clearTags() {
        // Clears the list and the child views together, so tagViews and the children stay in step.
        tagViews.clear();
        removeAllViews();
        postInvalidate();
    }
}
