/*
 * Base for template views that inflate one layout into a root view, then let a subclass look up
 * child views by id inside bindViews.
 */
package com.syvelio.ui.template.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class BaseTemplateView {

    /**
     * 根View
     */
    private View rootView;

    public BaseTemplateView(){}

    /**
     * 子类负责在构造函数里面调用这个方法进行布局填充
     * @param context
     * @param layoutId
     */
    public void inflateLayout(Context context, @LayoutRes int layoutId){
        // The layout is inflated with no parent, so no parent layout params are applied. bindViews
        // runs right after, so it can rely on rootView being set.
        rootView = LayoutInflater.from(context).inflate(layoutId,null);
        bindViews();
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void bindViews();

    public View findView(@IdRes int id){
        // Throws NullPointerException if it is called before inflateLayout.
        return rootView.findViewById(id);
    }

}
