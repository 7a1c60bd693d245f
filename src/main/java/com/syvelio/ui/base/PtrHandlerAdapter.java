package com.syvelio.ui.base;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新处理器：内容滚动到顶部时才可以下拉，开始刷新时回调 onRefresh
 */
public abstract class PtrHandlerAdapter implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    /**
     * 开始刷新
     */
    public abstract void onRefresh(PtrFrameLayout frame);

}
