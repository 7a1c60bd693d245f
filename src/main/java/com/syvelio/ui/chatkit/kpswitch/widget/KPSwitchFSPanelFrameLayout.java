/*
 * Keyboard panel for fullscreen windows, built on FrameLayout, which receives keyboard-state and
 * height callbacks through IPanelHeightTarget. Keyboard visibility changes go to a
 * KPSwitchFSPanelLayoutHandler bound to this view. Height updates skip that handler and are
 * applied by ViewUtil.refreshHeight.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.handler.KPSwitchFSPanelLayoutHandler;
import cn.dreamtobe.kpswitch.util.ViewUtil;

/**
 * Fullscreen-mode panel FrameLayout. Fullscreen switching goes through KPSwitchFSPanelLayoutHandler, and the
 * height is applied by ViewUtil.
 */
public class KPSwitchFSPanelFrameLayout extends FrameLayout implements IPanelHeightTarget {

    /**
     * Created in each constructor after the superclass constructor returns, so it is non-null by
     * the time onKeyboardShowing can be called from outside.
     */
    private KPSwitchFSPanelLayoutHandler fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new KPSwitchFSPanelLayoutHandler(this);
    }

    /**
     * There is no Context-only constructor, so creating this view in code needs an AttributeSet
     * argument.
     */
    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @Override
    public void onKeyboardShowing(boolean isKeyboardShowing) {
        fullScreenHelper.onKeyboardShowing(isKeyboardShowing);
    }

    @Override
    public void refreshHeight(int height) {
        ViewUtil.refreshHeight(this, height);
    }

}
