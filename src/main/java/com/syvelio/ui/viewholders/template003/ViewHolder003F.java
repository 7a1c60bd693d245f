/*
 * Adapts layout template 003 to a view holder hosted by a Fragment. The holder implements
 * Template003Contract and routes view lookup, data binding and badge work to a
 * Template003Presenter that it creates lazily with itself as the contract. The presenter fills
 * views through the subclass's setters during loadData and forwards taps to its click callbacks.
 * findViews should run before loadData or showBadge, because the presenter gets its view
 * references there.
 */
package com.syvelio.ui.viewholders.template003;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template003.contract.Template003Contract;
import com.syvelio.ui.viewholders.template003.presenter.Template003Presenter;

/**
 * 通用模板003，Fragment ViewHolder
 */
public abstract class ViewHolder003F<T1,T2> extends MageViewHolderForFragment<T1,T2> implements Template003Contract
{
    /**
     * 模板ID
     */
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_003;

    /**
     * 通用Presenter
     */
    private Template003Presenter presenter;

    private Template003Presenter getPresenter()
    {
        // Built once, so every call below reaches the same presenter, views and badge.
        if(presenter == null)
        {
            presenter = new Template003Presenter(this);
        }
        return presenter;
    }

    public ViewHolder003F(@NonNull Fragment fragment, @NonNull View itemView)
    {
        super(fragment, itemView);
    }

    @Override
    public void findViews()
    {
        // The presenter looks up the template ids under this item view.
        getPresenter().bindViews(getItemView());
    }

    @Override
    public void loadData()
    {
        getPresenter().bindData();
    }

    /**
     * 显示Badge
     * @param count 表示消息的数量；-1为红点模式，大于0的数字为消息数量模式；
     */
    public void showBadge(int count)
    {
        // The Context comes from the Fragment at call time, but only the first call uses it, to
        // build the badge view.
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
