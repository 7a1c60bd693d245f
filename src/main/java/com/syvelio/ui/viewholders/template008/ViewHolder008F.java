/*
 * Fragment-hosted twin of the template-008 holder. findViews has a presenter find and keep the
 * item's views, and loadData has it hand each view back to this holder's callback methods for the
 * subclass to fill. getContext gives subclasses a context taken from the hosting fragment.
 */
package com.syvelio.ui.viewholders.template008;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template008.callback.ViewHolder008Callback;
import com.syvelio.ui.viewholders.template008.presenter.ViewHolder008Presenter;

public abstract class ViewHolder008F<T1, T2> extends MageViewHolderForFragment<T1, T2>
        implements ViewHolder008Callback {

    /** -------------- Template ID-----------------*/
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_008;

    /** -----------------MVP -----------------*/
    // Presenter 对象，View层操作的综合实现
    private ViewHolder008Presenter mPresenter;

    // 综合View层操作的Presenter
    public ViewHolder008Presenter getPresenter() {
        // Built lazily with this holder as callback, so both lifecycle calls reach one presenter
        // and its stored views.
        if (mPresenter == null) {
            mPresenter = new ViewHolder008Presenter(this);
        }
        return mPresenter;
    }

    public ViewHolder008F(@NonNull Fragment pFragment, @NonNull View pItemView) {
        super(pFragment, pItemView);
    }

    @Override
    public void findViews() {
        getPresenter().bindViews(itemView);
    }

    @Override
    public void loadData() {
        getPresenter().updateViews();
    }

    /**
     * Casts getFragment's result to the androidx Fragment and returns its context, which Fragment
     * reports as null while detached.
     */
    public Context getContext() {
        return ((Fragment) getFragment()).getContext();
    }
}
