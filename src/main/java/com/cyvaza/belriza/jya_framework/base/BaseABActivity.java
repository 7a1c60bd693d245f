/*
 * Base activity for the universal template. Each setContentView call attaches a page status helper
 * to the window's decor view and registers a loading view under the tag "cj_page_status_loading".
 * showLoading and dismissLoading do not use that helper; they drive the shared MageLoading dialog
 * instead. The activity is registered with the default EventBus from onCreate until onDestroy.
 */
package com.cyvaza.belriza.jya_framework.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.app.base.template.universal.ABUniversalActivity;
import syvelio.mage.store.loading.MageLoading;

import com.syvelio.ui.pagestatus.PageStatusHelper;
import com.syvelio.ui.template.base.LoadingTemplate;
import com.cyvaza.belriza.jya_framework.R;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class BaseABActivity extends ABUniversalActivity {

    /**
     * Status helper, null until setContentView has run. Each setContentView call replaces it with
     * a new one.
     */
    private PageStatusHelper statusView;

    /**
     * 初始化页面状态视觉
     */
    private void initStatusView() {

        // 创建页面状态视觉呈现器
        statusView = new PageStatusHelper(getWindow().getDecorView());

        // 加载中状态视图
        View loadingView = new LoadingTemplate(getActivity()) {

            // The loading view shows the shared loading text in the primary text color.
            // bindProgressBar leaves the bar at its template defaults.
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(BaseABActivity.this.colorOf(R.color.primary_text));
            }

            @Override
            public void bindProgressBar(ProgressBar bar) {

            }

        }.getRootView();
        showStatusView("cj_page_status_loading", loadingView);
    }

    /**
     * 显示对应状态的状态视觉
     *
     * @param statusTag 状态标签
     * @param statusView 状态视觉
     */
    public void showStatusView(@NonNull String statusTag, @NonNull View statusView) {
        // This only registers the view with the helper under the tag. Before setContentView has
        // run the helper is null and the call is silently ignored.
        if (this.statusView != null) {
            this.statusView.addStatusView(statusTag, statusView);
        }
    }

    /**
     * 显示页面正在加载等待的状态
     */
    public void showLoading() {
        // The MageLoading singleton owns this dialog, so dismissLoading must go through the same
        // instance.
        MageLoading.getInstance().show(getActivity());
    }

    /**
     * 结束页面加载状态
     */
    public void dismissLoading() {
        MageLoading.getInstance().dismissDialog();
    }

    /**
     * JSON 数据回调，此处不做处理
     */
    @Override
    public void onJsonResponse(JSONObject jResponse) {

    }

    /**
     * The EventBus registration made here is paired with the unregister call in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the helper is skipped when setContentView was never called, because then it is
        // still null.
        if (statusView != null) statusView.release();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // The helper wraps the decor view, so it has to be built after the content view has been
        // set.
        initStatusView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        initStatusView();
    }
}
