/*
 * Abstract activity-bound holder for layout 007 that routes view lookup and filling through one
 * Template007Presenter, while subclasses implement the callback for the three texts, icon, button
 * and their clicks.
 */
package com.syvelio.ui.viewholders.template007;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template007.contract.Template007Callback;
import com.syvelio.ui.viewholders.template007.presenter.Template007Presenter;

public abstract class ViewHolder007A<T1,T2>
        extends MageViewHolderForActivity<T1,T2>
        implements Template007Callback
{
    private Template007Presenter mPresenter;

    /**
     * 布局id
     */
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_007;

    public ViewHolder007A(@NonNull Activity activity, @NonNull View itemView){
        super(activity,itemView);
    }

    @Override
    public void findViews()
    {
        getPresenter().bindViews(itemView);
    }

    /**
     * Created on first use and then reused, so findViews and loadData share the presenter that
     * holds the bound views.
     */
    public Template007Presenter getPresenter()
    {
        if(null == mPresenter){
            mPresenter = new Template007Presenter(this);
        }
        return mPresenter;
    }

    @Override
    public void loadData(){
        getPresenter().updateViews();
    }


}
