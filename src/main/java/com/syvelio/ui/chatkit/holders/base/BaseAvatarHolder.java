/*
 * Base for chat message holders built around an avatar layout, which splits view lookup between
 * two presenters. findViews creates a StatusPresenter for the status views. It then asks the
 * subclass, through initPresenter, for the presenter that finds the avatar, time, name, bubble and
 * content views. The typed subclasses cast getBasePresenter to their own presenter kind, so
 * initPresenter's result decides which getter works.
 */
package com.syvelio.ui.chatkit.holders.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.chatkit.holders.base.presenter.BasePresenter;
import com.syvelio.ui.chatkit.holders.base.presenter.StatusPresenter;

public abstract class BaseAvatarHolder<T>
        extends MageViewHolderForActivity<Activity, T> {

    // 头像/名称/时间/气泡/以及其他控件的Presenter
    private BasePresenter mBasePresenter;

    // 状态视图的Presenter
    private StatusPresenter mStatusPresenter;

    public BaseAvatarHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        // 初始化状态视图Presenter并查找控件
        mStatusPresenter = new StatusPresenter(this);
        // Both presenters read owner.itemView, so they are built here in findViews.
        mStatusPresenter.findViews();

        // 初始化基础页面Presenter并查找控件
        mBasePresenter = initPresenter();
        mBasePresenter.findViews();
    }

    // 初始化基础视图的Presenter
    public abstract BasePresenter initPresenter();

    protected BasePresenter getBasePresenter() {
        return mBasePresenter;
    }

    public StatusPresenter getStatusPresenter() {
        return mStatusPresenter;
    }

    // 染色
    public Drawable tintDrawable(Drawable drawable, @ColorInt int colors) {
        // Callers must use the returned drawable, since wrap may return a different object; the
        // single color tints it in every state.
        final Drawable tintDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(tintDrawable, ColorStateList.valueOf(colors));
        return tintDrawable;
    }

}
