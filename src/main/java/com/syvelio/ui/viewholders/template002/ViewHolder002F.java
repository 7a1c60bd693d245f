/*
 * Fragment-hosted counterpart of the template 002 holder. It shares one lazily created
 * Template002Presenter between view binding, pushing views to the subclass, and the avatar badge.
 */
package com.syvelio.ui.viewholders.template002;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template002.callback.Template002Callback;
import com.syvelio.ui.viewholders.template002.presenter.Template002Presenter;

public abstract class ViewHolder002F<T1, T2>
        extends MageViewHolderForFragment<T1, T2>
        implements Template002Callback {

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_002;

    // 专用的逻辑器
    private Template002Presenter presenter;

    public ViewHolder002F(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    /**
     * Built on first call and reused afterwards, so bindViews, pushViews and the badge calls all
     * act on the same views.
     */
    public Template002Presenter getPresenter() {

        if (presenter == null) {
            presenter = new Template002Presenter(this);
        }

        return presenter;
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(getItemView());
    }

    @Override
    public void loadData() {
        getPresenter().pushViews();
    }

    public void showBadge(int count) {
        // Fragment.getContext returns null while the fragment is not attached. The context matters
        // only on the first call, when the badge is created.
        getPresenter().showBadge(((Fragment) getFragment()).getContext(), count);
    }

    public void hideBadge() {
        // Only works once showBadge has run at least once; before that it does nothing.
        getPresenter().resetBadge();
    }
}
