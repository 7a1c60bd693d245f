/*
 * Abstract fragment-bound holder for layout 006 that routes view lookup and filling through one
 * Template006Presenter, while subclasses implement the callback that fills icon, title and right
 * image and handles item clicks.
 */
package com.syvelio.ui.viewholders.template006;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template006.contract.Template006Callback;
import com.syvelio.ui.viewholders.template006.presenter.Template006Presenter;

public abstract class ViewHolder006F<T1,T2>
        extends MageViewHolderForFragment<T1,T2>
        implements Template006Callback
{
    public static final int LAYOUT_ID= R.layout.cjt_holder_template_006;

    private Template006Presenter presenter;

    public ViewHolder006F(@NonNull Fragment fragment, @NonNull View view){
        super(fragment,view);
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
    public void loadData()
    {
        getPresenter().updateViews();
    }
}
