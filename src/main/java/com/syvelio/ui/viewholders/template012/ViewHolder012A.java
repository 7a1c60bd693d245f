/*
 * Abstract Activity-hosted item holder that hands its views to a Template012Presenter. findViews
 * lets the presenter look up the child views in the item view. loadData then has it pass each view
 * back through this holder's Template012View setters, which subclasses implement along with the
 * click callback.
 */
package com.syvelio.ui.viewholders.template012;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template012.contract.Template012View;
import com.syvelio.ui.viewholders.template012.presenter.Template012Presenter;

public abstract class ViewHolder012A<T1, T2>
    extends MageViewHolderForActivity<T1, T2>
    implements Template012View {

    // 布局ID
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_012;

    // Presenter
    private Template012Presenter presenter;

    public ViewHolder012A(@NonNull Activity contextActivity, @NonNull View itemView) {
        super(contextActivity, itemView);
    }

    /**
     * Presenter
     */
    public Template012Presenter getPresenter() {
        if (presenter == null) {
            presenter = new Template012Presenter(this);
        }
        return presenter;
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(itemView);
    }

    @Override
    public void loadData() {
        // Expects findViews to have run first; otherwise every setter receives null.
        getPresenter().bindData();
    }
}
