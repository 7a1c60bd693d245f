/*
 * Keyboard panel for non-fullscreen windows, built on RelativeLayout, whose visibility and size
 * are decided through a KPSwitchPanelLayoutHandler. Keyboard state, heights and hide requests are
 * forwarded to it. Every setVisibility call is first offered to its filter, and onMeasure
 * substitutes the specs it returns. handleShow calls the superclass setVisibility directly and so
 * is never filtered. Both constructors pass the XML attributes to the handler.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.IPanelConflictLayout;
import cn.dreamtobe.kpswitch.handler.KPSwitchPanelLayoutHandler;

/**
 * Panel RelativeLayout whose visibility changes and measuring go through {@link KPSwitchPanelLayoutHandler}.
 */
public class KPSwitchPanelRelativeLayout extends RelativeLayout implements IPanelHeightTarget, IPanelConflictLayout {

    private KPSwitchPanelLayoutHandler panelHelper;

    private void initHelper(AttributeSet attrs){
        panelHelper = new KPSwitchPanelLayoutHandler(this, attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(attrs);
    }

    @Override
    public void refreshHeight(int height) {
        // Heights go to the handler, as in the other non-fullscreen panel variants.
        panelHelper.resetToRecommendPanelHeight(height);
    }

    @Override
    public void onKeyboardShowing(boolean isKeyboardShowing) {
        panelHelper.setIsKeyboardShowing(isKeyboardShowing);
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHelper.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }

    @Override
    public void handleHide() {
        panelHelper.handleHide();
    }

    @Override
    public void handleShow() {
        // Bypasses the setVisibility override, so the handler cannot block this show.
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
        // On true the handler has consumed the request, and RelativeLayout never sees it.
        if (panelHelper.filterSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Index 0 is the width spec and index 1 the height spec that RelativeLayout then measures
        // with.
        int[] whList = panelHelper.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(whList[0], whList[1]);
    }

}
