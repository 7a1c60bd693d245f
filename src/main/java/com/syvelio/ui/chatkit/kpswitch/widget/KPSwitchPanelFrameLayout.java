/*
 * Keyboard panel for non-fullscreen windows, built on FrameLayout, which lets a
 * KPSwitchPanelLayoutHandler decide its visibility and size. Keyboard state, height updates and
 * hide requests are forwarded to the handler. Every setVisibility call is first offered to the
 * handler, which can swallow it, and each measure pass uses the specs the handler returns.
 * handleShow is the one path that calls the superclass setVisibility directly, so it skips that
 * filter.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.IPanelConflictLayout;
import cn.dreamtobe.kpswitch.handler.KPSwitchPanelLayoutHandler;

/**
 * Panel FrameLayout whose visibility changes and measuring go through KPSwitchPanelLayoutHandler. The helper is
 * built from the layout attributes.
 */
public class KPSwitchPanelFrameLayout extends FrameLayout implements IPanelHeightTarget, IPanelConflictLayout {

    private KPSwitchPanelLayoutHandler panelHelper;

    private void initHelper(AttributeSet attrs) {
        panelHelper = new KPSwitchPanelLayoutHandler(this, attrs);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(attrs);
    }

    @Override
    public void refreshHeight(int height) {
        // Unlike the fullscreen variants, the height is handed to the panel handler rather than to
        // ViewUtil.
        panelHelper.resetToRecommendPanelHeight(height);
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHelper.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }

    @Override
    public void onKeyboardShowing(boolean isKeyboardShowing) {
        panelHelper.setIsKeyboardShowing(isKeyboardShowing);
    }

    @Override
    public void handleHide() {
        panelHelper.handleHide();
    }

    @Override
    public void handleShow() {
        // Calls super directly so the request does not pass through filterSetVisibility in the
        // override below.
        super.setVisibility(VISIBLE);
    }

    @Override
    public boolean isKeyboardShowing() {
        return panelHelper.isKeyboardShowing();
    }

    @Override
    public boolean isVisible() {
        return panelHelper.isVisible();
    }

    @Override
    public void setVisibility(int visibility) {
        // A true result means the handler took the request, and the view keeps its current
        // visibility.
        if (panelHelper.filterSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // whList[0] and whList[1] replace the incoming width and height specs, so the handler can
        // change the panel's measured size before FrameLayout measures its children.
        int[] whList = panelHelper.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(whList[0], whList[1]);
    }

}
