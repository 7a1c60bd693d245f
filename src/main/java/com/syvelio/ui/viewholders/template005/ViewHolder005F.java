/*
 * Adapts layout template 005 to a view holder hosted by a Fragment. The holder implements
 * Template005Callback and hands view lookup, view updates and badge calls to a
 * Template005Presenter that it creates lazily with itself as the callback. getPresenter is public,
 * so callers outside the holder get the same instance that findViews and loadData use. findViews
 * should run before loadData so the presenter has views to update.
 */
package com.syvelio.ui.viewholders.template005;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template005.contract.Template005Callback;
import com.syvelio.ui.viewholders.template005.presenter.Template005Presenter;

/**
 *通用模板005，Fragment ViewHolder
 */
public abstract class ViewHolder005F<T1,T2> extends MageViewHolderForFragment<T1,T2> implements Template005Callback
{
    /**
     * 模板ID
     */
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_005;

    /**
     * 通用Presenter
     */
    private Template005Presenter presenter;


    public ViewHolder005F(@NonNull Fragment fragment, @NonNull View itemView)
    {
        super(fragment, itemView);
    }

    @Override
    public void findViews()
    {
        getPresenter().bindViews(getItemView());
    }

    /**
     * 获取Presenter
     */
    public Template005Presenter getPresenter()
    {
        // Created once on first access from any caller, so lookups, updates and badge calls all
        // work on one presenter.
        if(presenter==null)
        {
            presenter = new Template005Presenter(this);
        }
        return presenter;
    }

    /**
     * 刷新视图
     */
    @Override
    public void loadData()
    {
        // Delegates the refresh to updateViews, which acts on the views found in findViews.
        getPresenter().updateViews();
    }

    /**
     * 显示Badge
     * @param count 表示消息的数量；-1为红点模式，大于0的数字为消息数量模式；
     */
    public void showBadge(int count)
    {
        // The Context comes from the Fragment at the time of the call and is forwarded to the
        // presenter's badge handling.
        getPresenter().showBadge(((Fragment) getFragment()).getContext(),count);
    }

    /**
     * 隐藏badge
     */
    public void hideBadge()
    {
        getPresenter().hideBadge();
    }
}
