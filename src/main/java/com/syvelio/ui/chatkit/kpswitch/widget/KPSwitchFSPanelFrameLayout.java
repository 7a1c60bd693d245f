package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syvelio.ui.base.kpswitch.KeyboardPanel;
import com.syvelio.ui.base.kpswitch.handler.FullScreenHelper;
import com.syvelio.ui.base.kpswitch.util.PanelUtils;

/**
 * Fullscreen-mode panel FrameLayout. Fullscreen switching goes through FullScreenHelper, and the
 * height is applied by PanelUtils.
 */
public class KPSwitchFSPanelFrameLayout extends FrameLayout implements KeyboardPanel {

    private FullScreenHelper fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new FullScreenHelper(this);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors create the helper after super, so setFullScreen always finds it set.
        initHelper();
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        fullScreenHelper.setFullScreen(isFullScreen);
    }

    @Override
    public void setPanelHeight(int height) {
        PanelUtils.applyPanelHeight(this, height);
    }

}
