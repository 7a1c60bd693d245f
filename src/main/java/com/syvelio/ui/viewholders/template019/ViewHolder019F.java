/*
 * Binds a template 019 list item hosted in a Fragment through a presenter that the holder feeds
 * itself to as Template019View. findViews makes the presenter look up the widgets in the item
 * view, and loadData makes it hand them back to the holder's setters for filling.
 */
package com.syvelio.ui.viewholders.template019;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template019.presenter.Template019Presenter;
import com.syvelio.ui.viewholders.template019.view.Template019View;

/**
 * 模板019的ViewHolder，应用于fragment上
 */

abstract public class ViewHolder019F<T1, T2>
        extends
        MageViewHolderForFragment<T1, T2>
        implements
        Template019View {

    // 布局ID
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_019;

    // MVP中的P
    private Template019Presenter mPresenter;

    // -----------------------------------------------
    // 构造器
    // -----------------------------------------------

    public ViewHolder019F(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    // -----------------------------------------------
    // 绑定ID
    // -----------------------------------------------

    @Override
    public void findViews() {
        // Must precede loadData; before initViews runs, the presenter's widget fields are null.
        getPresenter().initViews(getItemView());
    }

    // -----------------------------------------------
    // 数据与初始化选项
    // -----------------------------------------------

    protected Template019Presenter getPresenter() {

        if (mPresenter == null) {
            // Created once per holder on first access; the same instance keeps the widgets found
            // in findViews for every later bind.
            mPresenter = new Template019Presenter(this);
        }

        return mPresenter;
    }

    @Override
    public void loadData() {
        getPresenter().bindData();
    }

}
