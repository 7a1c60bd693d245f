/*
 * Base fragment that inflates its layout from getLayoutId. It then lets the subclass set up views,
 * and finally attaches a page status helper to the root view. Subclasses must finish initViews
 * before the status helper exists, so status calls made from initViews are ignored. Status methods
 * register, show, hide or reset tagged views, and showLoading and dismissLoading toggle the
 * built-in loading view. The fragment unregisters from the default EventBus in onDestroy and
 * releases the helper in onDestroyView.
 */
package com.cyvaza.belriza.jya_framework.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.framework.fragment.MageFragment;

import com.syvelio.ui.pagestatus.PageStatusHelper;
import com.syvelio.ui.template.base.LoadingTemplate;
import com.cyvaza.belriza.jya_framework.R;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends MageFragment {

    // 页面根视觉
    public View rootView;

    /**
     * Built in onCreateView and released in onDestroyView. All status methods check it for null.
     */
    private PageStatusHelper statusView;

    /**
     * 初始化页面状态视觉
     */
    private void initStatusView() {

        // 创建页面状态视觉呈现器
        statusView = new PageStatusHelper(rootView);

        // 加载中状态视图
        View loadingView = new LoadingTemplate(getActivity()) {

            // The loading text uses the fragment's primary text color. bindProgressBar is left at
            // the template defaults.
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(BaseFragment.this.getColor(R.color.primary_text));
            }

            @Override
            public void bindProgressBar(ProgressBar bar) {

            }

        }.getRootView();
        // This tag is the one that showLoading and dismissLoading later target.
        addStatusView("cj_page_status_loading", loadingView);
    }

    /**
     * 显示对应状态的状态视觉
     *
     * @param statusTag 状态标签
     * @param statusView 状态视觉
     */
    public void addStatusView(@NonNull String statusTag, @NonNull View statusView) {
        // This is ignored until onCreateView has built the helper.
        if (this.statusView != null) {
            this.statusView.addStatusView(statusTag, statusView);
        }
    }

    /**
     * 隐藏指定状态
     *
     * @param statusTag 状态标签
     */
    public void removeStatus(@NonNull String statusTag) {
        if (this.statusView != null) {
            this.statusView.removeStatus(statusTag);
        }
    }

    /**
     * 显示指定状态
     *
     * @param statusTag 状态标签
     */
    public void showStatus(@NonNull String statusTag) {
        if (this.statusView != null) {
            this.statusView.showStatus(statusTag);
        }
    }

    /**
     * 移出全部的状态
     */
    public void removeAllStatus() {
        if (this.statusView != null) {
            this.statusView.reset();
        }
    }

    /**
     * 显示页面正在加载等待的状态
     */
    public void showLoading() {
        // Resetting first ensures that the loading view alone is shown.
        removeAllStatus();
        showStatus("cj_page_status_loading");
    }

    /**
     * 结束页面加载状态
     */
    public void dismissLoading() {
        removeStatus("cj_page_status_loading");
    }

    /**
     * 声明页面布局的内容
     */
    protected abstract int getLayoutId();

    /**
     * 页面初始化
     */
    protected abstract void initViews();

    /**
     * 查找控件
     *
     * @param id 控件ID
     */
    public View findViewById(@IdRes int id) {
        // rootView is set in onCreateView, so calling this earlier throws NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Logs under the tag "JYA" with the concrete subclass name, for example
        // "...onActivityCreated...HomeFragment".
        Log.i("JYA", "---------------onActivityCreated-----------" + getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fragment的视图呈现
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no parent layout params are applied to
        // rootView.
        rootView = inflater.inflate(getLayoutId(), null);

        // initViews runs before initStatusView, so findViewById works here but the status methods
        // do nothing yet.
        initViews();// 初始化视图

        initStatusView();// 初始化状态机

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This removes the fragment from the default EventBus. The call is paired with any
        // registration a subclass makes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The helper is released together with the view it wraps. A later onCreateView builds a
        // new one.
        if (statusView != null) statusView.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
