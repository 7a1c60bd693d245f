/*
 * Keyboard panel for fullscreen windows, built on RelativeLayout and behaving like the FrameLayout
 * and LinearLayout variants. Keyboard state goes to a KPSwitchFSPanelLayoutHandler wrapping this
 * view, and heights go to ViewUtil. Only the two attribute-taking constructors exist, so creating
 * it in code needs an AttributeSet.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.IPanelHeightTarget;
import cn.dreamtobe.kpswitch.handler.KPSwitchFSPanelLayoutHandler;
import cn.dreamtobe.kpswitch.util.ViewUtil;

/**
 * Fullscreen mode panel RelativeLayout.
 */
public class KPSwitchFSPanelRelativeLayout extends RelativeLayout implements IPanelHeightTarget {

    /**
     * Assigned by initHelper in both constructors and never replaced.
     */
    private KPSwitchFSPanelLayoutHandler fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new KPSwitchFSPanelLayoutHandler(this);
    }

    public KPSwitchFSPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchFSPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @Override
    public void refreshHeight(int height) {
        // The height goes to ViewUtil, not to the helper.
        ViewUtil.refreshHeight(this, height);
    }

    @Override
    public void onKeyboardShowing(boolean isKeyboardShowing) {
        fullScreenHelper.onKeyboardShowing(isKeyboardShowing);
    }

}
