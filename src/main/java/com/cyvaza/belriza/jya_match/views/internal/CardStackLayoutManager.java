package com.cyvaza.belriza.jya_match.views.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 把列表排成一叠卡片：只有顶部卡片可以拖动。松手时拖过阈值且方向被允许就把卡片划出，
 * 否则卡片回到原位。
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 卡片划出或回位动画的时长
     */
    private static final long ANIMATION_DURATION = 200;

    private final Context context;

    private final CardStackListener listener;

    private final CardStackState state = new CardStackState();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;

    private Interpolator interpolator = new LinearInterpolator();

    private StackFrom stackFrom = StackFrom.None;

    private int visibleCount = 3;

    /**
     * 卡片从一边露出时相邻卡片的间距（dp）
     */
    private float translationInterval = 8.0f;

    private float scaleInterval = 0.95f;

    private float swipeThreshold = 0.3f;

    private float maxDegree = 20.0f;

    private List<Direction> directions = Direction.DEFAULT_DIRECTIONS;

    private boolean canScrollHorizontal = true;

    private boolean canScrollVertical = true;

    private ValueAnimator animator;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State s) {
        update(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State s) {
        if (!canDrag()) {
            return 0;
        }
        state.dx -= dx;
        update(recycler);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State s) {
        if (!canDrag()) {
            return 0;
        }
        state.dy -= dy;
        update(recycler);
        return dy;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (state.status == CardStackState.Status.Idle) {
                state.status = CardStackState.Status.Dragging;
            }
        } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // 手指抬起（以及之后的惯性滑动）结束时决定卡片的去向
            if (state.status == CardStackState.Status.Dragging) {
                settle();
            }
        }
    }

    private boolean canDrag() {
        return swipeableMethod == SwipeableMethod.AutomaticAndManual
                && state.topPosition < getItemCount()
                && (state.status == CardStackState.Status.Idle || state.status == CardStackState.Status.Dragging);
    }

    /**
     * 拖过阈值且方向被允许时划出顶部卡片，否则让它回到原位
     */
    private void settle() {
        final float startDx = state.dx;
        final float startDy = state.dy;
        final boolean swipe = state.getRatio() >= swipeThreshold && directions.contains(state.getDirection());
        final float endDx = swipe ? Math.signum(startDx) * getWidth() * 1.5f : 0;
        final float endDy = swipe ? startDy : 0;
        state.status = swipe ? CardStackState.Status.SwipeAnimating : CardStackState.Status.RewindAnimating;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                state.dx = startDx + (endDx - startDx) * fraction;
                state.dy = startDy + (endDy - startDy) * fraction;
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (cancelled) {
                    return;
                }
                if (swipe) {
                    finishSwipe();
                } else {
                    state.dx = 0;
                    state.dy = 0;
                    state.status = CardStackState.Status.Idle;
                    requestLayout();
                    listener.onCardRewound();
                }
            }
        });
        animator.start();
    }

    private void finishSwipe() {
        Direction direction = state.getDirection();
        int swipedPosition = state.topPosition;
        listener.onCardDisappeared(getTopView(), swipedPosition);

        state.topPosition++;
        state.dx = 0;
        state.dy = 0;
        state.status = CardStackState.Status.SwipeAnimated;
        requestLayout();
        listener.onCardSwiped(direction, state.status);
        state.status = CardStackState.Status.Idle;

        // 新的顶部卡片在下一次布局之后才有视图
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state.topPosition < getItemCount()) {
                    View topView = getTopView();
                    if (topView != null) {
                        listener.onCardAppeared(topView, state.topPosition);
                    }
                } else {
                    listener.onStackEmpty();
                }
            }
        });
    }

    /**
     * 从顶部卡片开始摆放最多 visibleCount 张卡片，后面的卡片按层级缩小，
     * 顶部卡片被拖开得越远，后面的卡片越接近它们的下一级大小。
     */
    private void update(RecyclerView.Recycler recycler) {
        state.width = getWidth();
        detachAndScrapAttachedViews(recycler);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int end = Math.min(state.topPosition + visibleCount, getItemCount());
        float ratio = state.getRatio();
        for (int i = state.topPosition; i < end; i++) {
            View child = recycler.getViewForPosition(i);
            // 后取的卡片放在下层
            addView(child, 0);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, bottom);

            int index = i - state.topPosition;
            if (index == 0) {
                child.setTranslationX(state.dx);
                child.setTranslationY(state.dy);
                child.setScaleX(1f);
                child.setScaleY(1f);
                child.setRotation(state.width > 0 ? state.dx / state.width * maxDegree : 0);
            } else {
                float step = 1f - scaleInterval;
                float scale = 1f - index * step + step * ratio;
                child.setTranslationX(0);
                child.setTranslationY(stackFrom == StackFrom.None ? 0 : index * translationInterval * context.getResources().getDisplayMetrics().density);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setRotation(0);
            }
        }

        if (state.status == CardStackState.Status.Dragging) {
            listener.onCardDragging(state.getDirection(), ratio);
        }
    }

    /**
     * 回到指定的卡片，丢弃正在进行的拖动或动画
     */
    public void setTopPosition(int topPosition) {
        if (animator != null) {
            animator.cancel();
        }
        state.topPosition = topPosition;
        state.dx = 0;
        state.dy = 0;
        state.status = CardStackState.Status.Idle;
        requestLayout();
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public View getTopView() {
        return findViewByPosition(state.topPosition);
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    /**
     * ratio 为拖动距离与宽度一半之比，超过它松手才会划出
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * 拖到一侧边缘时顶部卡片的最大旋转角度
     */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }
}
