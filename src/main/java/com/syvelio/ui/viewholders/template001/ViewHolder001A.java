/*
 * Base for activity-hosted list items built on the template 001 layout. It passes its view work to
 * a Template001Presenter and hands itself to that presenter as the callback. findViews has the
 * presenter look up the views; loadData then has the presenter pass them back through the callback
 * methods that subclasses implement.
 */
package com.syvelio.ui.viewholders.template001;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template001.callback.Template001Callback;
import com.syvelio.ui.viewholders.template001.presenter.Template001Presenter;

public abstract class ViewHolder001A<T1, T2>
        extends MageViewHolderForActivity<T1, T2>
        implements Template001Callback {

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_001;

    // 专用的逻辑器
    private Template001Presenter mPresenter;

    public ViewHolder001A(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    /**
     * Created on first use and then kept. Because findViews and loadData both reach the same
     * instance, loadData passes on exactly the views found in findViews; if it runs first, the
     * callback receives nulls.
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
