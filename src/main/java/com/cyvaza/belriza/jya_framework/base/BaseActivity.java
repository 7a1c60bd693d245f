/*
 * Base activity that layers a page status helper over the window's decor view. It is built after
 * each setContentView call. The status methods register, show, hide or reset tagged views through
 * that helper; before it exists every one of them does nothing. showLoading and dismissLoading
 * toggle the built-in "cj_page_status_loading" view. Alert helpers build message dialogs, and the
 * activity is registered with the default EventBus between onCreate and onDestroy.
 */
package com.cyvaza.belriza.jya_framework.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.BaseDialogBuilder;
import syvelio.framework.dialog.builder.MessageDialogBuilder;

import com.syvelio.ui.pagestatus.PageStatusHelper;
import com.syvelio.ui.template.base.LoadingTemplate;
import com.cyvaza.belriza.jya_framework.R;

import org.simple.eventbus.EventBus;

public class BaseActivity extends MageActivity {

    /**
     * Null until setContentView runs. It is rebuilt on every setContentView call and released in
     * onDestroy.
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

            // The loading view uses the shared loading text in the primary text color.
            // bindProgressBar keeps the template's default bar.
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(BaseActivity.this.colorOf(R.color.primary_text));
            }

            @Override
            public void bindProgressBar(ProgressBar bar) {

            }

        }.getRootView();
        // This tag is the one that showLoading and dismissLoading later show and remove.
        addStatusView("cj_page_status_loading", loadingView);
    }

    /**
     * 显示对应状态的状态视觉
     *
     * @param statusTag 状态标签
     * @param statusView 状态视觉
     */
    public void addStatusView(@NonNull String statusTag, @NonNull View statusView) {
        // Calls made before setContentView are dropped, because no helper exists yet.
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
            // reset clears every status the helper currently shows, not just the loading one.
            this.statusView.reset();
        }
    }

    /**
     * 显示页面正在加载等待的状态
     */
    public void showLoading() {
        // Clearing all statuses first means the loading view replaces any error or empty view that
        // is showing, rather than stacking on top of it.
        removeAllStatus();
        showStatus("cj_page_status_loading");
    }

    /**
     * 结束页面加载状态
     */
    public void dismissLoading() {
        // This removes only the loading tag; any other status that is showing stays.
        removeStatus("cj_page_status_loading");
    }

    /**
     * 显示简单的Alert弹窗
     *
     * @param title 标题
     * @param msg   内容
     * @param yesText 确定按钮的文字
     * @param yesListener 点击确定按钮的事件监听
     * @param noText 取消按钮的文字
     * @param noListener 点击取消按钮的事件监听器
     */
    public void showAlertDialog(String title, String msg, String yesText, DialogInterface.OnClickListener yesListener, String noText, DialogInterface.OnClickListener noListener) {
        // The cast below assumes createMessageDialog returns a MessageDialogBuilder; any other
        // builder would throw ClassCastException.
        BaseDialogBuilder dialogBuilder = DialogFactory.createMessageDialog(this);
        dialogBuilder.setTitle(title);
        MessageDialogBuilder messageBuilder = (MessageDialogBuilder) dialogBuilder;
        messageBuilder.setMessage(msg);
        // The negative button is added before the positive one. The dialog is shown immediately,
        // so it needs a live activity.
        messageBuilder.setNegativeButton(noText, noListener);
        messageBuilder.setPositiveButton(yesText, yesListener);
        messageBuilder.show();
    }

    // 统一的错误提示方法
    public void showError2(String msg) {
        // This passes an empty title and an empty negative label, with null listeners for both
        // buttons. The dialog therefore shows only the message and a confirm button, and tapping
        // confirm triggers no callback here.
        showAlertDialog("", msg, getStringRes(R.string.jya_common_confirm), null, "", null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens right after super.onCreate. The matching unregister call is in
        // onDestroy.
        super.onCreate(savedInstanceState);

        // EventBus
        EventBus.getDefault().register(BaseActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (statusView != null) statusView.release();

        EventBus.getDefault().unregister(BaseActivity.this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // The helper wraps the decor view, so it is created only after the content has been
        // attached.
        initStatusView();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        initStatusView();
    }
}
