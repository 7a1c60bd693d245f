/*
 * Adapts a MageRefreshHeader to the refresh2 RefreshHeader contract by extending InternalAbstract
 * with the wrapped header as its view. Every layout callback is passed to the superclass, and all
 * but onMoving are also logged under the "SmartRefreshHeader" tag. Two callbacks also drive the
 * wrapped header: onStartAnimator tells it refresh has begun, and onFinish tells it refresh is
 * complete.
 */
package com.syvelio.ui.refresh.header2;

import androidx.annotation.NonNull;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.framework.refresh2.api.RefreshHeader;
import syvelio.framework.refresh2.api.RefreshKernel;
import syvelio.framework.refresh2.api.RefreshLayout;
import syvelio.framework.refresh2.constant.RefreshState;
import syvelio.framework.refresh2.internal.InternalAbstract;
import syvelio.mage.log.Logger;

public class SmartRefreshHeaderCompat
        extends InternalAbstract
        implements RefreshHeader {

    /**
     * Kept beside the superclass copy so the begin and complete calls can use the
     * MageRefreshHeader API; it is assigned only in the constructor.
     */
    private MageRefreshHeader header;

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Logger.log("SmartRefreshHeader", "onFinish");
        // The wrapped header is notified with a null argument before delegating, so its completion
        // UI runs whether or not the refresh succeeded; the superclass result is returned
        // unchanged.
        header.onUIRefreshComplete(null);
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {
        super.onStartAnimator(layout, headHeight, extendHeight);
        Logger.log("SmartRefreshHeader", "onStartAnimator");
        // Runs after the superclass animator setup and starts the wrapped header's refresh UI with
        // a null argument.
        header.onUIRefreshBegin(null);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // Drag progress is only delegated to the superclass and never reaches the wrapped header.
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
        super.onReleased(refreshLayout, headHeight, extendHeight);
        Logger.log("SmartRefreshHeader", "onReleased");
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);
        Logger.log("SmartRefreshHeader", "onInitialized");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        Logger.log("SmartRefreshHeader", "onStateChanged  old = " + oldState.toString() + " , new  = " + newState.toString());
    }

    /**
     * The wrapped header is the view put into the refresh layout.
     */
    public SmartRefreshHeaderCompat(@NonNull MageRefreshHeader header) {
        // The same instance goes to InternalAbstract, so the view that is shown and the object
        // that receives the begin and complete calls are one object.
        super(header);
        this.header = header;
    }

}
