/*
 * Activity template that keeps a title area above a PageStatusLayout holding views registered
 * under string keys. onCreate inflates the layout, lets the subclass fill the title and the status
 * parent, then asks for normal, bad-network and error views. The normal view is required, the
 * other two are registered only when non-null, and the normal key is shown first. The activity
 * listens to the layout with empty callbacks for subclasses to override, and onDestroy releases
 * the layout and drops the view references.
 */
package syvelio.app.base.template.status;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import syvelio.app.base.R;
import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.framework.layout.PageStatusLayout;
import syvelio.framework.layout.listener.StatusViewChangeListener;
import syvelio.mage.exceptions.MageRuntimeException;

/**
 * 页面状态模板
 */

public abstract class ABTPageStatusActivity extends ABUniversalActivity implements StatusViewChangeListener
{
    // 标题区间
    private FrameLayout titleLayout;
    // 状态布局
    private PageStatusLayout statusLayout;
    // 状态父容器
    private FrameLayout statusParent;

    // 正常视图
    private View normalView;
    // 网络不好时的视图
    private View badNetView;
    // 请求出错的视图
    private View errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abt_page_status);

        titleLayout = (FrameLayout) findViewById(R.id.abt_page_title);
        statusLayout = (PageStatusLayout) findViewById(R.id.abt_page_status);
        statusParent = (FrameLayout) findViewById(R.id.abt_page_status_parent);

        // 初始化标题栏
        initTitle(titleLayout);

        // 初始化statusParent
        initStatusParent(statusParent);

        // 创建视图
        normalView = createNormalView(statusLayout);
        // All three views are created after initTitle and initStatusParent and receive the same
        // statusLayout as parent.
        badNetView = createBadNetView(statusLayout);
        errorView = createErrorView(statusLayout);

        // A null normal view ends onCreate with this exception before any view is registered.
        if (normalView == null)
            throw new MageRuntimeException("必须设置正常显示的View！");

        statusLayout.addStatusView("page_status_normal", normalView);

        // A null bad-network or error view leaves its key unregistered in the layout.
        if (badNetView != null)
            statusLayout.addStatusView("page_status_bad_net", badNetView);

        if (errorView != null)
            statusLayout.addStatusView("page_status_error", errorView);

        statusLayout.showStatus("page_status_normal");
        statusLayout.setStatusViewChangeListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        statusLayout.release();
        normalView = null;
        badNetView = null;
        errorView = null;
    }

    /**
     * 初始化标题栏。
     *
     * @param titleLayout 标题布局
     */
    public abstract void initTitle(FrameLayout titleLayout);

    /**
     * 初始化状态父容器
     *
     * @param statusParent 状态父容器
     */
    public void initStatusParent(FrameLayout statusParent)
    {

    }

    /**
     * No-op by default; subclasses override this and onStatusViewHide to react to changes the
     * layout reports.
     */
    @Override
    public void onStatusViewShow(String s, View view)
    {

    }

    @Override
    public void onStatusViewHide(String s, View view)
    {

    }

    /**
     * 创建默认的正常视图。
     *
     * @param parentLayout 父布局
     * @return 加载后的布局
     */
    public abstract View createNormalView(PageStatusLayout parentLayout);

    /**
     * 创建网络不好时的视图。
     *
     * @param parentLayout 父布局
     * @return 加载后的布局
     */
    public abstract View createBadNetView(PageStatusLayout parentLayout);

    /**
     * 创建出错时的视图。
     *
     * @param parentLayout 父布局
     * @return 加载后的布局
     */
    public abstract View createErrorView(PageStatusLayout parentLayout);
}
