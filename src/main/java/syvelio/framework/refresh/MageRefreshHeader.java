package syvelio.framework.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新头部的基类：子类用createHeaderView提供头部视图，并在PtrUIHandler的回调中处理刷新动画
 */
public abstract class MageRefreshHeader extends FrameLayout implements PtrUIHandler {

    public MageRefreshHeader(Context context) {
        super(context);
        initHeader();
    }

    public MageRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public MageRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
    }

    /**
     * 创建头部视图并放入头部容器
     */
    private void initHeader() {
        View headerView = createHeaderView();
        if (headerView != null)
            addView(headerView);
    }

    /**
     * 创建头部视图，在构造方法中调用
     */
    @NonNull
    public abstract View createHeaderView();

}
