package syvelio.framework.refresh2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import syvelio.framework.refresh2.api.RefreshFooter;
import syvelio.framework.refresh2.api.RefreshHeader;
import syvelio.framework.refresh2.api.RefreshInternal;
import syvelio.framework.refresh2.api.RefreshKernel;
import syvelio.framework.refresh2.api.RefreshLayout;
import syvelio.framework.refresh2.constant.RefreshState;
import syvelio.framework.refresh2.listener.OnLoadMoreListener;
import syvelio.framework.refresh2.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载更多的布局：第一个加入的子视图(头部和尾部除外)是内容，刷新头部放在内容上方，刷新尾部放在内容下方。
 * 内容滚动到顶部后继续下拉显示头部，松手时拉动距离达到触发比例即开始刷新；加载更多同理。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    // 内容视图
    private View contentView;
    // 刷新头部和尾部
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    // 头部和尾部的高度(px)
    private int headerHeight;
    private int footerHeight;
    // 拖动距离与手指移动距离的比例
    private float dragRate = 0.5f;
    // 回弹动画时间(毫秒)
    private int reboundDuration = 300;
    // 最大拖动距离与头部(尾部)高度的比例
    private float headerMaxDragRate = 2.5f;
    private float footerMaxDragRate = 2.5f;
    // 触发刷新(加载)的拖动距离与头部(尾部)高度的比例
    private float headerTriggerRate = 1f;
    private float footerTriggerRate = 1f;
    // 是否允许加载更多
    private boolean enableLoadMore = false;
    // 没有头部(尾部)时是否允许越界拖动
    private boolean enableOverScrollDrag = false;
    // 主题颜色
    private int[] primaryColors;
    // 回调
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    // 当前状态
    private RefreshState state = RefreshState.None;
    // 当前拖动距离：大于0为下拉(显示头部)，小于0为上拉(显示尾部)
    private int spinner = 0;
    // 触摸
    private final int touchSlop;
    private float downY;
    private boolean dragging = false;
    // 回弹动画
    private ValueAnimator reboundAnimator;
    // 交给头部和尾部的内核
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp2px(100);
        footerHeight = dp2px(60);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 第一个不是头部和尾部的子视图是内容
        if (contentView == null
                && (refreshHeader == null || child != refreshHeader.getView())
                && (refreshFooter == null || child != refreshFooter.getView()))
            contentView = child;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == contentView)
            contentView = null;
    }

    // ==============================
    //
    //  配置
    //
    // ==============================

    /**
     * 设置刷新头部
     */
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (refreshHeader != null)
            removeView(refreshHeader.getView());
        refreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        initInternal(header, headerHeight, headerMaxDragRate);
        return this;
    }

    /**
     * 设置刷新尾部(加载更多)
     */
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (refreshFooter != null)
            removeView(refreshFooter.getView());
        refreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        initInternal(footer, footerHeight, footerMaxDragRate);
        return this;
    }

    private void initInternal(RefreshInternal internal, int height, float maxDragRate) {
        if (primaryColors != null)
            internal.setPrimaryColors(primaryColors);
        internal.onInitialized(kernel, height, (int) (height * maxDragRate));
    }

    /**
     * 根据颜色资源设置头部和尾部的主题颜色
     */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++)
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        primaryColors = colors;
        if (refreshHeader != null)
            refreshHeader.setPrimaryColors(colors);
        if (refreshFooter != null)
            refreshFooter.setPrimaryColors(colors);
        return this;
    }

    /**
     * 设置拖动距离与手指移动距离的比例
     */
    public SmartRefreshLayout setDragRate(float rate) {
        this.dragRate = rate;
        return this;
    }

    /**
     * 设置回弹动画时间(毫秒)
     */
    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    /**
     * 设置头部高度(dp)
     */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp2px(heightDp);
        if (refreshHeader != null) {
            refreshHeader.getView().getLayoutParams().height = headerHeight;
            initInternal(refreshHeader, headerHeight, headerMaxDragRate);
        }
        requestLayout();
        return this;
    }

    /**
     * 设置尾部高度(dp)
     */
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = dp2px(heightDp);
        if (refreshFooter != null) {
            refreshFooter.getView().getLayoutParams().height = footerHeight;
            initInternal(refreshFooter, footerHeight, footerMaxDragRate);
        }
        requestLayout();
        return this;
    }

    /**
     * 设置头部最大拖动距离与头部高度的比例
     */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        this.headerMaxDragRate = rate;
        return this;
    }

    /**
     * 设置尾部最大拖动距离与尾部高度的比例
     */
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        this.footerMaxDragRate = rate;
        return this;
    }

    /**
     * 设置触发刷新的拖动距离与头部高度的比例
     */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        this.headerTriggerRate = rate;
        return this;
    }

    /**
     * 设置触发加载更多的拖动距离与尾部高度的比例
     */
    public SmartRefreshLayout setFooterTriggerRate(float rate) {
        this.footerTriggerRate = rate;
        return this;
    }

    /**
     * 设置是否允许加载更多
     */
    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
        return this;
    }

    /**
     * 设置没有头部(尾部)时是否允许越界拖动
     */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        this.enableOverScrollDrag = enable;
        return this;
    }

    /**
     * 设置刷新回调
     */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * 设置加载更多回调
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    // ==============================
    //
    //  刷新与加载
    //
    // ==============================

    /**
     * 自动刷新：不需要拖动，展开头部并开始刷新。刷新在下一次消息循环开始，
     * 所以在页面创建时调用也能让之后设置的回调收到刷新
     *
     * @return 正在刷新或加载时不处理，返回false
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None)
            return false;
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None)
                    startRefresh();
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing)
            finish(refreshHeader, RefreshState.RefreshFinish);
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading)
            finish(refreshFooter, RefreshState.LoadFinish);
    }

    /**
     * 头部或尾部播完结束动画后收回
     */
    private void finish(RefreshInternal internal, RefreshState finishState) {
        int delay = internal != null ? internal.onFinish(this, true) : 0;
        setState(finishState);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, RefreshState.None);
            }
        }, Math.max(delay, 0));
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (refreshHeader != null) {
            int maxDrag = (int) (headerHeight * headerMaxDragRate);
            animateSpinner(headerHeight, null);
            refreshHeader.onReleased(this, headerHeight, maxDrag);
            refreshHeader.onStartAnimator(this, headerHeight, maxDrag);
        } else {
            animateSpinner(0, null);
        }
        if (refreshListener != null)
            refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (refreshFooter != null) {
            int maxDrag = (int) (footerHeight * footerMaxDragRate);
            animateSpinner(-footerHeight, null);
            refreshFooter.onReleased(this, footerHeight, maxDrag);
            refreshFooter.onStartAnimator(this, footerHeight, maxDrag);
        } else {
            animateSpinner(0, null);
        }
        if (loadMoreListener != null)
            loadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState)
            return;
        state = newState;
        if (refreshHeader != null)
            refreshHeader.onStateChanged(this, oldState, newState);
        if (refreshFooter != null)
            refreshFooter.onStateChanged(this, oldState, newState);
    }

    /**
     * 设置拖动距离，移动内容、头部和尾部，并通知头部(尾部)
     */
    private void setSpinner(int value, boolean isDragging) {
        spinner = value;
        if (contentView != null)
            contentView.setTranslationY(value);
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(value);
            if (value >= 0)
                refreshHeader.onMoving(isDragging, value / (float) headerHeight, value, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setTranslationY(value);
            if (value <= 0)
                refreshFooter.onMoving(isDragging, -value / (float) footerHeight, -value, footerHeight, (int) (footerHeight * footerMaxDragRate));
        }
    }

    /**
     * 以回弹动画移动到指定的拖动距离，结束后进入指定状态(为null时不改变状态)
     */
    private void animateSpinner(int to, final RefreshState endState) {
        if (reboundAnimator != null)
            reboundAnimator.cancel();
        reboundAnimator = ValueAnimator.ofInt(spinner, to);
        reboundAnimator.setDuration(reboundDuration);
        reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        reboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endState != null)
                    setState(endState);
            }
        });
        reboundAnimator.start();
    }

    // ==============================
    //
    //  拖动
    //
    // ==============================

    private boolean canPullDown() {
        return contentView != null && (refreshHeader != null || enableOverScrollDrag)
                && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return contentView != null && ((enableLoadMore && refreshFooter != null) || enableOverScrollDrag)
                && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    float dy = ev.getY() - downY;
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        if (reboundAnimator != null)
                            reboundAnimator.cancel();
                        dragging = true;
                        downY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (state == RefreshState.None && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
                        if (reboundAnimator != null)
                            reboundAnimator.cancel();
                        dragging = true;
                        downY = ev.getY();
                    }
                    return true;
                }
                moveSpinner((int) ((ev.getY() - downY) * dragRate));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 手指拖动时移动，并根据拖动距离切换状态
     */
    private void moveSpinner(int target) {
        if (target > 0) {
            if (refreshHeader == null) {
                setSpinner(Math.min(target, headerHeight), true);
                setState(RefreshState.None);
                return;
            }
            target = Math.min(target, (int) (headerHeight * headerMaxDragRate));
            setSpinner(target, true);
            setState(target >= headerHeight * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (target < 0) {
            if (!enableLoadMore || refreshFooter == null) {
                setSpinner(Math.max(target, -footerHeight), true);
                setState(RefreshState.None);
                return;
            }
            target = Math.max(target, -(int) (footerHeight * footerMaxDragRate));
            setSpinner(target, true);
            setState(-target >= footerHeight * footerTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setSpinner(0, true);
            setState(RefreshState.None);
        }
    }

    /**
     * 松手：达到触发距离时开始刷新(加载)，否则回弹
     */
    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    // ==============================
    //
    //  测量与布局
    //
    // ==============================

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            if (refreshHeader != null && child == refreshHeader.getView()) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, paddingH, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height));
                width = Math.max(width, child.getMeasuredWidth() + paddingH);
                height = Math.max(height, child.getMeasuredHeight() + paddingV);
            }
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int w = child.getMeasuredWidth();
            if (refreshHeader != null && child == refreshHeader.getView()) {
                // 头部在内容上方，下拉时移入
                child.layout(left, top - headerHeight, left + w, top);
            } else if (refreshFooter != null && child == refreshFooter.getView()) {
                // 尾部在内容下方，上拉时移入
                child.layout(left, bottom, left + w, bottom + footerHeight);
            } else {
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
            }
            child.setTranslationY(spinner);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (reboundAnimator != null)
            reboundAnimator.cancel();
        super.onDetachedFromWindow();
    }

}
