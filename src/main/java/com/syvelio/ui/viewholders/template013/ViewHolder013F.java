/*
 * Abstract Fragment-hosted item holder that hands its views to a Template013Presenter. findViews
 * has the presenter look up the child views in getItemView() and attach its click listeners.
 * loadData then passes each view back through this holder's Template013View setters, which
 * subclasses implement with the item and icon click callbacks.
 */
package com.syvelio.ui.viewholders.template013;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template013.contract.Template013View;
import com.syvelio.ui.viewholders.template013.presenter.Template013Presenter;

public abstract class ViewHolder013F<T1, T2>
    extends MageViewHolderForFragment<T1, T2>
    implements Template013View {

    // 布局ID
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_013;

    // Presenter
    private Template013Presenter presenter;

    /**
     * Private and lazy, so one presenter serves both findViews and loadData.
     */
    private Template013Presenter getPresenter() {
        if (presenter == null) {
            presenter = new Template013Presenter(this);
        }
        return presenter;
    }

    public ViewHolder013F(@NonNull Fragment contextFragment, @NonNull View itemView) {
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
