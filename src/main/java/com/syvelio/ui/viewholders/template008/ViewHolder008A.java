/*
 * Binds the template-008 item layout for an activity-hosted holder by delegating to a presenter.
 * findViews has the presenter find and keep the item's views. loadData then has it pass each view
 * back to this holder's callback methods, which subclasses implement to fill them with data.
 */
package com.syvelio.ui.viewholders.template008;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template008.callback.ViewHolder008Callback;
import com.syvelio.ui.viewholders.template008.presenter.ViewHolder008Presenter;

public abstract class ViewHolder008A<T1, T2> extends MageViewHolderForActivity<T1, T2>
        implements ViewHolder008Callback {

    /** -------------- Template ID-----------------*/
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_008;

    /** -----------------MVP -----------------*/
    // Presenter 对象，View层操作的综合实现
    private ViewHolder008Presenter mPresenter;

    // 综合View层操作的Presenter
    public ViewHolder008Presenter getPresenter() {
        // Created on first use with this holder as its callback, so bindViews and updateViews act
        // on the same presenter and the views it stored.
        if (mPresenter == null) {
            mPresenter = new ViewHolder008Presenter(this);
        }
        return mPresenter;
    }

    public ViewHolder008A(@NonNull Activity pActivity, @NonNull View pItemView) {
        super(pActivity, pItemView);
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(itemView);
    }

    @Override
    public void loadData() {
        getPresenter().updateViews();
    }
}
