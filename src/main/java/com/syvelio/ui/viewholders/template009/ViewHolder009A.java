/*
 * Activity-hosted holder for the template-009 message item, which leaves view lookup and filling
 * to a presenter. findViews makes the presenter find and store the views, and loadData makes it
 * pass them to this holder's callback methods. Subclasses implement those methods to fill the
 * views.
 */
package com.syvelio.ui.viewholders.template009;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template009.callback.ViewHolder009Callback;
import com.syvelio.ui.viewholders.template009.presenter.ViewHolder009Presenter;

public abstract class ViewHolder009A<T1,T2>
        extends MageViewHolderForActivity<T1,T2>
        implements ViewHolder009Callback {

    /** -------------- Template ID -----------------*/
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_009;

    /** -----------------MVP -----------------*/
    // Presenter 对象，View层操作的综合实现
    private ViewHolder009Presenter mPresenter;

    private ViewHolder009Presenter getPresenter() {
        // Built lazily with this holder as callback, so both calls share one presenter and its
        // stored views.
        if (mPresenter == null) {
            mPresenter = new ViewHolder009Presenter(this);
        }
        return mPresenter;
    }

    public ViewHolder009A(@NonNull Activity pActivity, @NonNull View pItemView) {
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
