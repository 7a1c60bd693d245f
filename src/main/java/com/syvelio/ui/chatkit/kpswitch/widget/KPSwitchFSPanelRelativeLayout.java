package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.syvelio.ui.base.kpswitch.KeyboardPanel;
import com.syvelio.ui.base.kpswitch.handler.FullScreenHelper;
import com.syvelio.ui.base.kpswitch.util.PanelUtils;

/**
 * Fullscreen mode panel RelativeLayout.
 */
public class KPSwitchFSPanelRelativeLayout extends RelativeLayout implements KeyboardPanel {

    /**
     * Only the attribute-taking constructors exist, and both assign this after super. A new
     * constructor must also call initHelper.
     */
    private FullScreenHelper fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new FullScreenHelper(this);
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
    public void setPanelHeight(int height) {
        // The height goes to PanelUtils, not to the helper.
        PanelUtils.applyPanelHeight(this, height);
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        fullScreenHelper.setFullScreen(isFullScreen);
    }

}
