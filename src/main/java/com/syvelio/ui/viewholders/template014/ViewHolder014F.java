/*
 * Abstract Fragment-hosted item holder that hands its views to a Template014Presenter. findViews
 * has the presenter look up the child views in getItemView() and attach its click listener.
 * loadData then passes each view back through this holder's Template014View setters, which
 * subclasses implement along with the item click callback.
 */
package com.syvelio.ui.viewholders.template014;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template014.contract.Template014View;
import com.syvelio.ui.viewholders.template014.presenter.Template014Presenter;

public abstract class ViewHolder014F<T1, T2>
    extends MageViewHolderForFragment<T1, T2>
    implements Template014View {

    // 布局ID
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_014;

    // Presenter
    private Template014Presenter presenter;

    /**
     * Private and lazy, so one presenter serves both findViews and loadData.
     */
    private Template014Presenter getPresenter() {
        if (presenter == null) {
            presenter = new Template014Presenter(this);
        }
        return presenter;
    }

    public ViewHolder014F(@NonNull Fragment contextFragment, @NonNull View itemView) {
        super(contextFragment, itemView);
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
