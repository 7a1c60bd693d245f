/*
 * Adapts layout template 003 to a view holder hosted by an Activity. The holder implements
 * Template003Contract itself and lazily creates one Template003Presenter, passing itself in. View
 * lookup, data binding, badge display and badge hiding are all handed to that presenter. The
 * presenter calls back into the subclass's contract methods during loadData and on clicks, so
 * findViews has to run first so the presenter holds its views.
 */
package com.syvelio.ui.viewholders.template003;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template003.contract.Template003Contract;
import com.syvelio.ui.viewholders.template003.presenter.Template003Presenter;

/**
 * 通用模板003，Activity ViewHolder
 */
public abstract class ViewHolder003A<T1,T2> extends MageViewHolderForActivity<T1,T2> implements Template003Contract
{
    /**
     * 模板ID
     */
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_003;

    /**
     * 通用Presenter
     */
    private Template003Presenter presenter;

    private Template003Presenter getPresenter()
    {
        // Created on first use, so findViews, loadData and both badge methods share one presenter,
        // and therefore the same found views and the same badge.
        if (presenter == null)
        {
            presenter = new Template003Presenter(this);
        }
        return presenter;
    }

    public ViewHolder003A(@NonNull Activity activity, @NonNull View itemView)
    {
        super(activity, itemView);
    }

    @Override
    public void findViews()
    {
        // getItemView is the root that the presenter searches by id, so the holder's layout must
        // contain the template 003 ids.
        getPresenter().bindViews(getItemView());
    }

    @Override
    public void loadData()
    {
        getPresenter().bindData();
    }

    /**
     * 显示Badge
     * @param count 表示消息的数量；-1为红点模式，大于0的数字为消息数量模式；
     */
    public void showBadge(int count)
    {
        // The Activity acts as the Context; the presenter only uses it the first time it builds
        // the badge.
        getPresenter().showBadge((Activity)getActivity(),count);
    }

    /**
     * 隐藏badge
     */
    public void hideBadge()
    {
        getPresenter().hideBadge();
    }
}
