package com.cyvaza.belriza.jya_dynamics.detail.fragments;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;

/**
 * 动态详情基类Fragment
 */
public abstract class DetailBaseFragment extends BaseFragment {

    /**
     * 刷新全部数据
     */
    public abstract void refreshList();

}
