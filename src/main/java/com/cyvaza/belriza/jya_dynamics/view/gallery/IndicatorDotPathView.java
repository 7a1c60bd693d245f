/*
 * Draws two indicator dots linked by a rectangular bar, and builds the animators that stretch the
 * link open or slide one dot onto the other. Five children are stacked in one group: two static
 * IndicatorDots, two DotView copies laid out at the same spots that show only while expanding, and
 * an ImageView holding a ShapeDrawable bar that runs from the left dot's centre to the right dot's
 * centre. createExpandAnimator stretches each copy across to the other dot and grows the bar
 * vertically while revealing the static dots. getMoveAnimator slides one static dot onto the other
 * as the bar narrows toward the destination. The animators read child sizes and relative positions
 * when they are built, so they need a completed layout. At the end, the copies and dots they
 * stretch or slide, and the bar they collapse, are hidden with their scale, translation and pivot
 * reset. All sizes are pixels, defaulting to 9dp dots and 3dp padding.
 */
package com.cyvaza.belriza.jya_dynamics.view.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class IndicatorDotPathView extends ViewGroup
{

    /**
     * 左边的点
     */
    @NonNull
    private final IndicatorDot leftDot;

    /**
     * 左边的动画点
     */
    @NonNull
    private final DotView leftAnimDot;

    /**
     * 右边的点
     */
    @NonNull
    private final IndicatorDot rightDot;

    /**
     * 右边的动画点
     */
    @NonNull
    private final DotView rightAnimDot;

    /**
     * 滑动的指示器
     */
    @NonNull
    private final ImageView indicatorImage;

    /**
     * 滑动指示器的图片
     */
    @NonNull
    private final ShapeDrawable dotDrawable;

    /**
     * 小点之间的间隔
     */
    @Px
    private int dotPadding;

    /**
     * 小点的大小
     */
    @Px
    private int dotSize;

    IndicatorDotPathView(@NonNull Context context)
    {
        super(context);

        dotDrawable = new ShapeDrawable(new RectShape());
        // 9dp and 3dp are rounded to the nearest pixel: at density 2.0, 18.5 becomes an 18px dot
        // size and 6.5 becomes 6px padding, the values used in the traces below.
        final float density = context.getResources().getDisplayMetrics().density;

        // 小点的大小
        dotSize = (int) (9 * density + 0.5);
        dotPadding = (int) (3 * density + 0.5);

        leftDot = new IndicatorDot(context);
        rightDot = new IndicatorDot(context);

        leftAnimDot = new DotView(context);
        rightAnimDot = new DotView(context);

        indicatorImage = new ImageView(context);
        indicatorImage.setImageDrawable(dotDrawable);

        // Adds the children and applies the light grey default; the four-argument constructor
        // overrides colour, size and padding afterwards.
        setupViews(Color.LTGRAY);
    }

    /**
     * 添加子视图，并设置小点的颜色、大小和间隔
     */
    private void setupViews(@ColorInt int dotColor)
    {

        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Children added later draw on top, so the copies cover the static dots and the bar covers
        // all four; the bar stays GONE until the scale-Y animator starts.
        addView(leftDot, -1, lp);
        addView(rightDot, -1, lp);
        addView(leftAnimDot, -1, lp);
        addView(rightAnimDot, -1, lp);

        addView(indicatorImage, -1, lp);
        indicatorImage.setVisibility(GONE);

        setDotColor(dotColor);

        setDotSize(dotSize);

        setDotPadding(dotPadding);

    }

    void setDotPadding(@Px int dotPadding)
    {
        leftDot.setDotPadding(dotPadding);
        rightDot.setDotPadding(dotPadding);

        leftAnimDot.setDotPadding(dotPadding);
        rightAnimDot.setDotPadding(dotPadding);

        // With 6px padding and 18px dots, the bar drawable becomes 30px wide and 12px tall, so it
        // matches the bar slot onLayout gives it.
        final int intrinsicPadding = dotPadding * 2;
        dotDrawable.setIntrinsicWidth(dotSize + intrinsicPadding);
        dotDrawable.setIntrinsicHeight(intrinsicPadding);

        invalidate();
        requestLayout();
    }

    /**
     * 布置子视图的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {

        // 内容的大小双倍比例
        final int singlePadding = dotPadding * 2;

        // Each dot occupies a square whose side is 2 × dotPadding, and the bar spans from the left
        // dot's centre to the right dot's centre. With zero padding, a dotPadding of 6 and a
        // dotSize of 18, the dots sit at x 0–12 and 30–42 and the bar at 6–36, all at y 0–12.
        final int pt = getPaddingTop();
        final int contentSize = pt + singlePadding;

        int startX = getPaddingLeft();
        leftDot.layout(startX, pt, startX + singlePadding, contentSize);
        leftAnimDot.layout(startX, pt, startX + singlePadding, contentSize);
        startX += dotPadding;
        indicatorImage.layout(startX, pt, startX + dotSize + singlePadding, contentSize);
        startX += dotSize + dotPadding;
        rightDot.layout(startX, pt, startX + singlePadding, contentSize);
        rightAnimDot.layout(startX, pt, startX + singlePadding, contentSize);

    }

    /**
     * 设置View的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Children are measured as WRAP_CONTENT within this view's specs minus its own padding.
        final int hPadding = getPaddingLeft() + getPaddingRight();
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, hPadding, LayoutParams.WRAP_CONTENT);

        final int vPadding = getPaddingTop() + getPaddingBottom();
        final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, vPadding, LayoutParams.WRAP_CONTENT);

        // 测量子视图
        leftDot.measure(childWidthSpec, childHeightSpec);
        leftAnimDot.measure(childWidthSpec, childHeightSpec);
        rightDot.measure(childWidthSpec, childHeightSpec);
        rightAnimDot.measure(childWidthSpec, childHeightSpec);
        indicatorImage.measure(childWidthSpec, childHeightSpec);

        // 自己的宽度
        int width;
        // Unless EXACTLY, the width is both dots plus the dot size between them; dots measuring
        // 12px with dotSize 18 give 42px, the right dot's right edge in onLayout. This width is
        // used as computed, while the height is resolved against its spec and carries leftDot's
        // measured state.
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
            width = MeasureSpec.getSize(widthMeasureSpec);
        else
            width = Math.max(ViewCompat.getMinimumWidth(this),
                    leftDot.getMeasuredWidth() + rightDot.getMeasuredWidth() + dotSize + hPadding);

        // 自己的高度
        int height;
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            height = MeasureSpec.getSize(heightMeasureSpec);
        else
            height = Math.max(ViewCompat.getMinimumHeight(this), leftDot.getMeasuredHeight() + vPadding);

        // 自己的大小
        setMeasuredDimension(width, ViewCompat.resolveSizeAndState(height, heightMeasureSpec,
                ViewCompat.getMeasuredHeightAndState(leftDot)));

    }

    /**
     * A colour change does not alter any size, so only invalidate is needed.
     */
    void setDotColor(@ColorInt int dotColor)
    {
        leftDot.setDotColor(dotColor);
        rightDot.setDotColor(dotColor);
        leftAnimDot.setDotColor(dotColor);
        rightAnimDot.setDotColor(dotColor);
        dotDrawable.getPaint().setColor(dotColor);

        invalidate();
    }

    void setDotSize(@Px int dotSize)
    {
        // The bar width uses the current dotPadding field; requestLayout is needed because
        // onMeasure and onLayout place the right dot and the bar from dotSize.
        this.dotSize = dotSize;
        dotDrawable.setIntrinsicWidth(dotSize + dotPadding * 2);
        invalidate();
        requestLayout();
    }

    /**
     * 展开的动画
     */
    @NonNull
    Animator createExpandAnimator()
    {
        // pathLeft is the left copy's rect in the right copy's coordinates, and pathRight is the
        // reverse. For each, the far edge is picked as the target point: pathRight is 30–42 by
        // 0–12 with a positive centre, giving the left copy (42, 12); pathLeft is −30 to −18 with
        // a negative centre X, giving the right copy (−30, 12).
        Rect pathLeft = computeRelativeRect(leftAnimDot, rightAnimDot);
        Rect pathRight = computeRelativeRect(rightAnimDot, leftAnimDot);

        int endRightX = pathRight.right;
        if(pathRight.centerX() < 0)
            endRightX = pathRight.left;

        int endRightY = pathRight.bottom;
        if(pathRight.centerY() < 0)
            endRightY = pathRight.top;

        int endLeftX = pathLeft.right;
        if(pathLeft.centerX() < 0)
            endLeftX = pathLeft.left;

        int endLeftY = pathLeft.bottom;
        if(pathLeft.centerY() < 0)
            endLeftY = pathLeft.top;

        final long duration = 150;
        // Traced through animateScale, both copies scale 3.5× horizontally and 1× vertically over
        // 150ms, the left one from its left edge and the right one from its right edge, so each
        // briefly covers the whole 42px span.
        Animator leftExpand = leftAnimDot.animateScale(duration, endRightX, endRightY);
        Animator rightExpand = rightAnimDot.animateScale(duration, endLeftX, endLeftY);

        AnimatorSet expand = new AnimatorSet();
        // The bar's scale-Y runs in the same set, but delayed; the static dots become visible as
        // soon as the set starts.
        expand.playTogether(leftExpand, rightExpand, createScaleYAnimator());
        expand.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                leftDot.setVisibility(View.VISIBLE);
                rightDot.setVisibility(View.VISIBLE);
            }
        });
        return expand;
    }

    /**
     * 创建ScaleY的动画
     */
    @NonNull
    private Animator createScaleYAnimator()
    {

        Animator scale;

        // Below ICE_CREAM_SANDWICH the SCALE_Y Property object is unavailable, so the property is
        // named by string instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f);
            scale = ObjectAnimator.ofPropertyValuesHolder(indicatorImage, scaleHolder);
        }
        else
        {
            scale = ObjectAnimator.ofFloat(indicatorImage, "scaleY", 0f, 1f);
        }

        final long duration = 37L;
        // The bar grows for 37ms after a 37ms delay and leaves its initial GONE state when it
        // starts.
        scale.setStartDelay(duration);
        scale.setDuration(duration);

        scale.addListener(new AnimatorListenerAdapter()
        {

            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                indicatorImage.setVisibility(VISIBLE);
            }
        });
        return scale;
    }

    IndicatorDotPathView(@NonNull Context context, @ColorInt int dotColor, @Px int dotSize, @Px int dotPadding)
    {
        // this(context) has already added the children with defaults; the given values then
        // replace the fields and are reapplied, with setDotSize reading the new dotPadding field.
        this(context);
        this.dotSize = dotSize;
        this.dotPadding = dotPadding;

        setDotColor(dotColor);
        setDotSize(dotSize);
        setDotPadding(dotPadding);
    }

    @NonNull
    private Rect computeRelativeRect(@NonNull View from, @NonNull View to)
    {
        Rect target = new Rect();
        // Maps from's local drawing rect up into this group's coordinates and then down into to's
        // coordinates: the right dot (30–42) seen from the left dot (0–12) stays 30–42, and the
        // left dot seen from the right dot becomes −30 to −18.
        from.getDrawingRect(target);
        offsetDescendantRectToMyCoords(from, target);
        offsetRectIntoDescendantCoords(to, target);
        return target;
    }

    @NonNull
    private static Animator createScaleAnimator(View view, float startScale, float endScaleX, float endScaleY)
    {
        Animator scale;
        // Both axes start at startScale; on older platforms, two string-named animators run
        // together in an AnimatorSet instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(SCALE_X, startScale, endScaleX);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(SCALE_Y, startScale, endScaleY);
            scale = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder);
        }
        else
        {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScaleX);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScaleY);

            AnimatorSet animator = new AnimatorSet();
            animator.playTogether(scaleX, scaleY);
            scale = animator;
        }
        return scale;
    }

    @NonNull
    Animator getMoveAnimator(int positionOffsetPixels)
    {
        // A value of 0 moves the right dot onto the left one and 1 moves the left dot onto the
        // right one; any other value picks the right dot as both source and target.
        final IndicatorDot from = (positionOffsetPixels == 1) ? leftDot : rightDot;
        final IndicatorDot to = positionOffsetPixels == 0 ? leftDot : rightDot;
        return createMoveAnimator(from, to);
    }

    @NonNull
    private Animator createMoveAnimator(@NonNull IndicatorDot from, @NonNull IndicatorDot to)
    {
        // to's position in from's coordinates is exactly the translation that lands from on to:
        // from the left dot to the right dot it is (30, 0).
        final Rect pathRect = computeRelativeRect(to, from);
        Animator move = createTranslateAnimator(from, pathRect.left, pathRect.top, 100);

        final Rect indicatorRect = computeRelativeRect(to, indicatorImage);
        // The bar collapses toward the target. The right dot seen from the bar (6–36) lies at
        // 24–36 with a positive centre, so pivotX is the bar width. The left dot lies at −6 to 6
        // with centre 0, so pivotX is 0.
        float pivotX = indicatorRect.centerX() <= 0 ? 0 : indicatorImage.getWidth();
        float pivotY = indicatorRect.centerY() > 0 ? indicatorImage.getHeight() : 0;

        final Animator collapse = createPivotScaleAnimator(pivotX, pivotY, 100);

        AnimatorSet join = new AnimatorSet();
        // The move and the collapse each last 100ms and run together.
        join.playTogether(move, collapse);
        return join;
    }

    @NonNull
    private Animator createTranslateAnimator(@NonNull final IndicatorDot target, float x, float y, long duration)
    {
        Animator translate = target.animateTranslation(x, y, duration);
        // The translation in effect when the animator is built, not when it starts, is restored at
        // the end, and the moved dot is left INVISIBLE.
        final float origX = target.getTranslationX();
        final float origY = target.getTranslationY();
        translate.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                target.setVisibility(View.INVISIBLE);

                target.setTranslationX(origX);
                target.setTranslationY(origY);
            }
        });
        return translate;
    }

    @NonNull
    private Animator createPivotScaleAnimator(float pivotX, float pivotY, long duration)
    {
        // Collapses horizontally only: scaleX goes from 1 to 0 while scaleY stays at 1.
        Animator animator = createScaleAnimator(indicatorImage, 1f, 0f, 1f);

        final float origX = indicatorImage.getPivotX();
        final float origY = indicatorImage.getPivotY();
        // The pivots are clamped into the bar's bounds and applied only at animation start; at the
        // end the bar is hidden, its scale is reset and the pivot captured at build time is put
        // back.
        final float finalPivotX = Math.max(0, Math.min(pivotX, indicatorImage.getWidth()));
        final float finalPivotY = Math.max(0, Math.min(pivotY, indicatorImage.getHeight()));

        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);

                indicatorImage.setPivotX(finalPivotX);
                indicatorImage.setPivotY(finalPivotY);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                indicatorImage.setVisibility(View.INVISIBLE);

                indicatorImage.setScaleX(1.0f);
                indicatorImage.setScaleY(1.0f);

                indicatorImage.setPivotX(origX);
                indicatorImage.setPivotY(origY);
            }

        });
        animator.setDuration(duration);
        return animator;
    }

    private static class DotView extends IndicatorDot
    {

        DotView(@NonNull Context context)
        {
            super(context);
        }

        @NonNull
        Animator animateScale(long duration, final float pivotX, final float pivotY)
        {
            // pivotX and pivotY are a target point in this dot's coordinates, and each scale is
            // the distance from the opposite edge to that point divided by the size. For (42, 12)
            // on a 12px dot this gives 42/12 = 3.5 and 12/12 = 1; for (−30, 12) it gives (30 +
            // 12)/12 = 3.5. A zero-width dot yields a non-finite float, so this needs a laid-out
            // view.
            final float scaleX = (Math.abs(pivotX) + (pivotX < 0 ? getWidth() : 0)) / getWidth();
            final float scaleY = (Math.abs(pivotY) + (pivotY < 0 ? getHeight() : 0)) / getHeight();
            Animator animator = createScaleAnimator(this, 1f, scaleX, scaleY);
            animator.setDuration(duration);

            final float origX = getPivotX();
            final float origY = getPivotY();

            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    // The copy is visible only while it scales; the end listener hides it again
                    // with scale 1.
                    DotView.this.setVisibility(VISIBLE);
                    setPivotFromPoint(pivotX, pivotY);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    DotView.this.setVisibility(INVISIBLE);

                    setScaleX(1f);
                    setScaleY(1f);

                    // Restored through setPivotFromPoint, which mirrors its input: the default
                    // centre pivot of 6 on a 12px dot maps back to 6.
                    setPivotFromPoint(origX, origY);
                }
            });
            return animator;
        }

        private void setPivotFromPoint(float pivotX, float pivotY)
        {
            // The clamped point is mirrored to the opposite edge so the dot grows toward the
            // point: a target x of 42 clamps to 12 and gives pivot 0, the left edge, while −30
            // clamps to 0 and gives pivot 12, the right edge.
            final float finalPivotX = getWidth() - Math.max(0, Math.min(pivotX, getWidth()));
            final float finalPivotY = getHeight() - Math.max(0, Math.min(pivotY, getHeight()));
            setPivotX(finalPivotX);
            setPivotY(finalPivotY);
        }

    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PathDirection
    {
    }

}
