/*
 * Keyboard panel for fullscreen windows, built on LinearLayout. onKeyboardShowing is passed to a
 * KPSwitchFSPanelLayoutHandler that holds this view, and refreshHeight resizes the view through
 * ViewUtil. All four constructors mirror the LinearLayout overloads, and each calls initHelper
 * only after the superclass constructor has run.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.handler.KPSwitchFSPanelLayoutHandler;
import cn.dreamtobe.kpswitch.util.ViewUtil;

/**
 * Fullscreen mode panel LinearLayout.
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout implements IPanelHeightTarget {

    /**
     * Bound to this view for its whole life; onKeyboardShowing is the only method that uses it.
     */
    private KPSwitchFSPanelLayoutHandler fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new KPSwitchFSPanelLayoutHandler(this);
    }

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    /**
     * The API annotations mark the overloads whose LinearLayout counterparts exist only from API
     * 11 and API 21; callers on older platforms must use the one- or two-argument constructors.
     */
    @TargetApi(11)
    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(21)
    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    @Override
    public void onKeyboardShowing(boolean isKeyboardShowing) {
        fullScreenHelper.onKeyboardShowing(isKeyboardShowing);
    }

    @Override
    public void refreshHeight(int height) {
        // The height is applied by ViewUtil directly. No helper filters or adjusts it.
        ViewUtil.refreshHeight(this, height);
    }

}
