package syvelio.framework.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

import syvelio.framework.layout.listener.StatusViewChangeListener;

/**
 * 页面状态布局：每种状态(正常、网络不好、出错、加载中……)对应一个视图，同一时间只显示当前状态的视图
 */
public class PageStatusLayout extends FrameLayout {

    // 状态名称与视图
    private final LinkedHashMap<String, View> statusViews = new LinkedHashMap<>();
    // 当前状态
    private String currentStatus;
    // 状态切换监听器
    private StatusViewChangeListener listener;

    public PageStatusLayout(@NonNull Context context) {
        super(context);
    }

    public PageStatusLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageStatusLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加一种状态的视图，已有同名状态时替换它；添加后先隐藏，直到切换到该状态
     */
    public void addStatusView(@NonNull String status, @NonNull View view) {
        View old = statusViews.put(status, view);
        if (old != null && old != view)
            removeView(old);
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(status.equals(currentStatus) ? VISIBLE : GONE);
    }

    /**
     * 切换到某个已添加的状态；未添加的状态不做处理
     */
    public void showStatus(@NonNull String status) {
        View target = statusViews.get(status);
        if (target == null)
            return;

        String oldStatus = currentStatus;
        View oldView = oldStatus == null ? null : statusViews.get(oldStatus);
        currentStatus = status;

        if (oldView != null && oldView != target) {
            oldView.setVisibility(GONE);
            if (listener != null)
                listener.onStatusViewHide(oldStatus, oldView);
        }
        target.setVisibility(VISIBLE);
        if (listener != null)
            listener.onStatusViewShow(status, target);
    }

    /**
     * 添加(或替换)某个状态的视图并切换到该状态
     */
    public void showStatus(@NonNull String status, @NonNull View view) {
        addStatusView(status, view);
        showStatus(status);
    }

    /**
     * 删除一种状态的视图；删除的是当前状态时，不再有当前状态
     */
    public void removeStatus(@NonNull String status) {
        View view = statusViews.remove(status);
        if (view != null)
            removeView(view);
        if (status.equals(currentStatus))
            currentStatus = null;
    }

    /**
     * 获取当前状态，没有显示任何状态时为null
     */
    public String getCurrentStatus() {
        return currentStatus;
    }

    /**
     * 重置所有状态视图的显示：只有当前状态的视图可见
     */
    public void reset() {
        for (String status : statusViews.keySet())
            statusViews.get(status).setVisibility(status.equals(currentStatus) ? VISIBLE : GONE);
    }

    /**
     * 设置状态切换监听器
     */
    public void setStatusViewChangeListener(StatusViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 释放所有状态视图和监听器
     */
    public void release() {
        removeAllViews();
        statusViews.clear();
        currentStatus = null;
        listener = null;
    }

}
