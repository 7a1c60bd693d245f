/*
 * Binds a template 020 list item hosted in a Fragment by delegating to an ItemViewHolder created
 * on first use with this holder as its Template020View. findViews hands it the item view, loadData
 * triggers its dispatchToBinder, and showBadge and hideBadge forward badge changes to it with the
 * Fragment's Context.
 */
package com.syvelio.ui.viewholders.template020;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template020.item.ItemViewHolder;
import com.syvelio.ui.viewholders.template020.view.Template020View;

/**
 * 模板020的ViewHolder，应用于fragment上
 */

abstract public class ViewHolder020F<T1, T2>
        extends
        MageViewHolderForFragment<T1, T2>
        implements
        Template020View {

    // -----------------------------------------------
    // 布局ID
    // -----------------------------------------------

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_020;

    // -----------------------------------------------
    // 构造器
    // -----------------------------------------------

    public ViewHolder020F(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    // -----------------------------------------------
    // 控件
    // -----------------------------------------------

    private ItemViewHolder presenter;

    @Override
    public void findViews() {
        // The item view goes to the same instance that loadData and the badge methods use later.
        getPresenter().bindViews(getItemView());
    }

    public ItemViewHolder getPresenter(){
        // Lazy creation keeps one instance per holder, however many times findViews, loadData or
        // the badge methods run.
        if(presenter==null){
            presenter = new ItemViewHolder(this);
        }
        return presenter;
    }

    // -----------------------------------------------
    // 数据与初始化选项
    // -----------------------------------------------

    @Override
    public void loadData() {
        getPresenter().dispatchToBinder();
    }

    // -----------------------------------------------
    // 公共操作
    // -----------------------------------------------

    public void showBadge(int count){
        // getContext() returns null while the Fragment is not attached, and that null is passed on
        // together with the count.
        getPresenter().showBadge(((Fragment) getFragment()).getContext(),count);
    }

    public void hideBadge(){
        // Goes through getPresenter, so it also works before the first bind.
        getPresenter().clearBadge();
    }

}
