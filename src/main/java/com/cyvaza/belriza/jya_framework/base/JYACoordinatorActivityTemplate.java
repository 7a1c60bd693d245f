/*
 * Base for collapsing-title coordinator activities with a recycler view. It shows and hides
 * loading through the shared MageLoading dialog singleton.
 */
package com.cyvaza.belriza.jya_framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import syvelio.app.base.template.coordinator.ABTCoordinatorCollapsingTitleRecyclerViewActivity;
import syvelio.mage.store.loading.MageLoading;

public abstract class JYACoordinatorActivityTemplate extends ABTCoordinatorCollapsingTitleRecyclerViewActivity {

    /**
     * 显示页面正在加载等待的状态
     */
    public void showLoading() {
        MageLoading.getInstance().show(getActivity());
    }

    /**
     * 结束页面加载状态
     */
    @Override
    public void hideLoading() {
        // This closes the dialog opened by showLoading, which uses the same singleton.
        MageLoading.getInstance().dismissDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
