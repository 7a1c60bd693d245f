/*
 * Abstract activity-bound holder for layout 006 that routes view lookup and filling through one
 * Template006Presenter, while subclasses implement the callback that fills icon, title and right
 * image and handles item clicks.
 */
package com.syvelio.ui.viewholders.template006;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template006.contract.Template006Callback;
import com.syvelio.ui.viewholders.template006.presenter.Template006Presenter;

public abstract class ViewHolder006A<T1,T2>
        extends MageViewHolderForActivity<T1,T2>
        implements Template006Callback
{

    private Template006Presenter presenter;

    public static final int LAYOUT_ID= R.layout.cjt_holder_template_006;

    public ViewHolder006A(@NonNull Activity activity, @NonNull View itemView){
        super(activity,itemView);
    }

    @Override
    public void findViews()
    {
        getPresenter().bindViews(getItemView());
    }

    /**
     * Created on first use and then reused, so findViews and loadData share the presenter that
     * holds the bound views.
     */
    public Template006Presenter getPresenter()
    {
        if(presenter==null)
            presenter = new Template006Presenter(this);
        return presenter;
    }


    @Override
    public void loadData(){
        getPresenter().updateViews();
    }


}
