/*
 * Base for activity-hosted list items on the template 002 layout. It lazily creates one
 * Template002Presenter with itself as the callback: findViews binds the views, loadData pushes
 * them to the subclass, and showBadge or hideBadge control an unread-count badge on the avatar.
 */
package com.syvelio.ui.viewholders.template002;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template002.callback.Template002Callback;
import com.syvelio.ui.viewholders.template002.presenter.Template002Presenter;

public abstract class ViewHolder002A<T1, T2>
        extends MageViewHolderForActivity<T1, T2>
        implements Template002Callback {

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_002;

    // 专用的逻辑器
    private Template002Presenter presenter;

    public ViewHolder002A(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    /**
     * Public, so subclasses can reach the presenter, for example for getCheckBox. It is built once
     * and then reused.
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
        // The activity is the context used to build the badge on its first display. The avatar
        // must already be bound by findViews at that point.
        getPresenter().showBadge((Activity) getActivity(), count);
    }

    public void hideBadge() {
        // Has no effect until showBadge has created the badge.
        getPresenter().resetBadge();
    }
}
