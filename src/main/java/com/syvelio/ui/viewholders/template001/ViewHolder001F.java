/*
 * Fragment-hosted counterpart of the template 001 holder. It lazily creates one
 * Template001Presenter with itself as the callback; findViews binds the item's views and loadData
 * hands them to the subclass's callback methods.
 */
package com.syvelio.ui.viewholders.template001;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template001.callback.Template001Callback;
import com.syvelio.ui.viewholders.template001.presenter.Template001Presenter;

public abstract class ViewHolder001F<T1, T2>
        extends MageViewHolderForFragment<T1, T2>
        implements Template001Callback {

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_001;

    // 专用的逻辑器
    private Template001Presenter mPresenter;

    public ViewHolder001F(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    /**
     * A single lazily built presenter is shared by findViews and loadData. findViews must run
     * first, otherwise the views handed over in loadData are still null.
     */
    private Template001Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new Template001Presenter(this);
        }
        return mPresenter;
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(itemView);
    }

    @Override
    public void loadData() {
        getPresenter().notifyViews();
    }

}
