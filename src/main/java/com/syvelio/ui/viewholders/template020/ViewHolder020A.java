/*
 * Binds a template 020 list item hosted in an Activity by delegating to a lazily created
 * ItemViewHolder, which receives this holder as its Template020View. findViews passes the item
 * view to its bindViews, loadData calls its dispatchToBinder, and the two badge methods forward to
 * it. Subclasses implement the Template020View setters and click callbacks.
 */
package com.syvelio.ui.viewholders.template020;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template020.item.ItemViewHolder;
import com.syvelio.ui.viewholders.template020.view.Template020View;

/**
 * 模板020的ViewHolder，应用于activity上
 */

abstract public class ViewHolder020A<T1, T2>
        extends
        MageViewHolderForActivity<T1, T2>
        implements
        Template020View {

    // -----------------------------------------------
    // 布局ID
    // -----------------------------------------------

    public static final int LAYOUT_ID = R.layout.cjt_holder_template_020;

    // -----------------------------------------------
    // 构造器
    // -----------------------------------------------

    public ViewHolder020A(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    // -----------------------------------------------
    // 控件
    // -----------------------------------------------

    private ItemViewHolder presenter;

    @Override
    public void findViews() {
        // Runs on the shared instance, so the instance loadData uses later is the one that
        // received the item view.
        getPresenter().bindViews(getItemView());
    }

    public ItemViewHolder getPresenter(){
        // Whichever of findViews, loadData or the badge methods runs first creates the instance,
        // and all later calls reuse it.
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
        // The cast throws ClassCastException if getActivity() returns something that is not an
        // Activity; the count is passed on unchanged.
        getPresenter().showBadge((Activity)getActivity(),count);
    }

    public void hideBadge(){
        // Goes through getPresenter, so calling this before any bind still creates the instance
        // rather than failing on null.
        getPresenter().clearBadge();
    }

}
