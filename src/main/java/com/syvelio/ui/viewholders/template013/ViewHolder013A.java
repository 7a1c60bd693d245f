/*
 * Abstract Activity-hosted item holder that hands its views to a Template013Presenter. findViews
 * has the presenter look up the child views in getItemView() and attach its click listeners.
 * loadData has it pass each view back through this holder's Template013View setters, which
 * subclasses implement along with the item and icon click callbacks.
 */
package com.syvelio.ui.viewholders.template013;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template013.contract.Template013View;
import com.syvelio.ui.viewholders.template013.presenter.Template013Presenter;

public abstract class ViewHolder013A<T1, T2>
    extends MageViewHolderForActivity<T1, T2>
    implements Template013View {

    // 布局ID
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_013;

    // Presenter
    private Template013Presenter presenter;

    private Template013Presenter getPresenter() {
        if (presenter == null) {
            presenter = new Template013Presenter(this);
        }
        return presenter;
    }

    public ViewHolder013A(@NonNull Activity contextActivity, @NonNull View itemView) {
        super(contextActivity, itemView);
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(getItemView());
    }

    @Override
    public void loadData() {
        getPresenter().bindData();
    }
}
