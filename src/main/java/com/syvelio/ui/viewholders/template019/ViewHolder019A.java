/*
 * Binds a template 019 list item hosted in an Activity through a presenter. The holder implements
 * Template019View; findViews has the presenter look up the widgets, and loadData has it pass them
 * back to the holder's setters. Subclasses supply the setter bodies and onItemClicked.
 */
package com.syvelio.ui.viewholders.template019;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template019.presenter.Template019Presenter;
import com.syvelio.ui.viewholders.template019.view.Template019View;

/**
 * 模板019的ViewHolder，应用于activity上
 */

abstract public class ViewHolder019A<T1, T2>
        extends
        MageViewHolderForActivity<T1, T2>
        implements
        Template019View {

    // -----------------------------------------------
    // 布局ID
    // -----------------------------------------------

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_019;

    /**
     * Created on first use by getPresenter and reused for every later bind of this holder.
     */
    private Template019Presenter mPresenter;

    // -----------------------------------------------
    // 构造器
    // -----------------------------------------------

    public ViewHolder019A(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    // -----------------------------------------------
    // 绑定ID
    // -----------------------------------------------

    @Override
    public void findViews() {
        // This must run before loadData, since bindData passes null widgets until initViews has
        // run.
        getPresenter().initViews(getItemView());
    }

    // -----------------------------------------------
    // 数据与初始化选项
    // -----------------------------------------------

    protected Template019Presenter getPresenter() {

        if (mPresenter == null) {
            // Passing this lets the presenter call the subclass's setters and onItemClicked.
            mPresenter = new Template019Presenter(this);
        }

        return mPresenter;
    }

    @Override
    public void loadData() {
        getPresenter().bindData();
    }

}
