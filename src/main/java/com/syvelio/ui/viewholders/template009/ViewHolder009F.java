/*
 * Fragment-hosted holder for the template-009 message item. findViews asks a presenter to find and
 * keep the item's views, and loadData asks it to hand each view to this holder's callback methods.
 * Subclasses fill the views in those methods.
 */
package com.syvelio.ui.viewholders.template009;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template009.callback.ViewHolder009Callback;
import com.syvelio.ui.viewholders.template009.presenter.ViewHolder009Presenter;

public abstract class ViewHolder009F<T1,T2>
        extends MageViewHolderForFragment<T1,T2>
        implements ViewHolder009Callback {

    /** -------------- Template ID -----------------*/
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_009;

    /** -----------------MVP -----------------*/
    // Presenter 对象，View层操作的综合实现
    private ViewHolder009Presenter mPresenter;

    private ViewHolder009Presenter getPresenter(){
        // Created on first call with this holder as callback, so lookup and filling use the same
        // stored views.
        if(mPresenter == null){
            mPresenter = new ViewHolder009Presenter(this);
        }
        return mPresenter;
    }

    public ViewHolder009F(@NonNull Fragment pFragment, @NonNull View pItemView) {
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
}
