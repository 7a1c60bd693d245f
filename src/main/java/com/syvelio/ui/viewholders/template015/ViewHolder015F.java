/*
 * Works like the Activity variant of template 015, but the holder is constructed with a Fragment
 * as its host. Widget lookup and binding go through one Template015Presenter, which calls back
 * into this holder as its Template015View, so a subclass decides the texts, the arrow and how taps
 * are handled.
 */
package com.syvelio.ui.viewholders.template015;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template015.presenter.Template015Presenter;
import com.syvelio.ui.viewholders.template015.view.Template015View;

/**
 * <p> ViewHolder015F </p>
 * 支持在Fragment中使用
 */
public abstract class ViewHolder015F<T1, T2> extends MageViewHolderForFragment<T1, T2>
        implements Template015View
{
    public static final int LAYOUT_ID = R.layout.cjt_holder_template_015;

    /**
     * 数据驱动类
     */
    private Template015Presenter mPresenter;

    /**
     * 构造方法
     *
     * @param fragment 当前视图所在的Fragment
     * @param itemView 当前视图本体
     */
    public ViewHolder015F(@NonNull Fragment fragment, @NonNull View itemView)
    {
        super(fragment, itemView);
    }


    /**
     * 返回当前ViewHolder的逻辑处理部分
     *
     * @return 逻辑处理类
     */
    protected Template015Presenter getPresenter()
    {
        // There is one presenter per holder. Creating it once keeps the widget references from
        // findViews available when loadData later runs bindData.
        if(mPresenter == null)
        {
            mPresenter = new Template015Presenter(this);
        }
        return mPresenter;
    }

    @Override
    public void findViews()
    {
        getPresenter().findViews(getItemView());
    }

    @Override
    public void loadData()
    {
        getPresenter().bindData();
    }
}
