/*
 * Base for intercept beans: it holds the page that showed the bean and three dialog flags, with
 * setters that return the subclass type so chains keep it. Both show methods record the Activity
 * or Fragment, then have LayerManager build a dialog from this bean and show it; the dialog reads
 * these values back.
 */
package com.cyvaza.belriza.jya_framework.layer.bean;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.layer.LayerManager;

/**
 * 所有拦截层实体的一个基类
 */
public class BaseInterceptBean<T> {

    // 当前Activity绑定对象
    private Activity activity;
    // 当前Fragment绑定对象
    private Fragment fragment;

    // 拦截层的按钮点击事件是否会让拦截层消失
    private boolean dismissOnClick = false;
    // 拦截层是否可以被按返回键取消掉
    private boolean cancelable = true;
    // 点击屏幕外部是否会取消拦截层
    private boolean canceledOnTouchOutside = false;

    /**
     * Only the activity field is set here, so a bean shown first from a Fragment and then from an
     * Activity keeps both, and the dialog prefers the Activity.
     */
    public void show(Activity fromActivity) {
        activity = fromActivity;
        LayerManager.createLayer(fromActivity, this);
        LayerManager.showCurrentLayer();
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public T setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        // The unchecked cast relies on T being the subclass itself, as in InterceptBean extends
        // BaseInterceptBean<InterceptBean>.
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public void show(Fragment fromFragment) {
        this.fragment = fromFragment;
        // The dialog is built with the Fragment's context, which is null while the Fragment is not
        // attached.
        LayerManager.createLayer(fromFragment.getContext(), this);
        LayerManager.showCurrentLayer();
    }

    public Activity getActivity() {
        return activity;
    }

}
