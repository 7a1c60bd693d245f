/*
 * Keyboard panel for non-fullscreen windows, built on LinearLayout, with the same handler wiring
 * as the FrameLayout and RelativeLayout variants. Visibility requests are filtered by the
 * KPSwitchPanelLayoutHandler, onMeasure uses the specs it returns, and keyboard, height and hide
 * callbacks are forwarded to it. handleShow alone bypasses the filter by calling the superclass
 * setVisibility. The Context-only constructor builds the handler with a null AttributeSet.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.IPanelConflictLayout;
import cn.dreamtobe.kpswitch.handler.KPSwitchPanelLayoutHandler;

/**
 * Panel LinearLayout whose visibility changes and measuring go through {@link KPSwitchPanelLayoutHandler}.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements IPanelHeightTarget, IPanelConflictLayout {

    private KPSwitchPanelLayoutHandler panelHelper;

    private void initHelper(AttributeSet attrs){
        panelHelper = new KPSwitchPanelLayoutHandler(this, attrs);
    }

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
        // This constructor receives no attributes, so the handler is given null.
        initHelper(null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    @TargetApi(11)
    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(attrs);
    }

    @Override
    public void refreshHeight(int height) {
        // The height goes to the handler instead of being applied to the layout here.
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
        // Goes straight to the superclass, so filterSetVisibility is not consulted for this show.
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
        // When the handler returns true the request is dropped and the current visibility stays.
        if (panelHelper.filterSetVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs returned by the handler, not the ones offered by the parent, are what
        // LinearLayout measures with.
        int[] whList = panelHelper.processOnMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(whList[0], whList[1]);
    }

}
