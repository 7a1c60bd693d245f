package com.syvelio.ui.chatkit.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvelio.ui.base.kpswitch.KeyboardPanel;
import com.syvelio.ui.base.kpswitch.handler.FullScreenHelper;
import com.syvelio.ui.base.kpswitch.util.PanelUtils;

/**
 * Fullscreen mode panel LinearLayout.
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout implements KeyboardPanel {

    /**
     * Every constructor assigns this right after super, so it is never null once construction
     * returns.
     */
    private FullScreenHelper fullScreenHelper;

    private void initHelper(){
        fullScreenHelper = new FullScreenHelper(this);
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
     * The helper must be created in every constructor, including any added later; otherwise
     * setFullScreen throws a NullPointerException.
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
    public void setFullScreen(boolean isFullScreen) {
        fullScreenHelper.setFullScreen(isFullScreen);
    }

    @Override
    public void setPanelHeight(int height) {
        // The height is applied by PanelUtils directly. No helper filters or adjusts it.
        PanelUtils.applyPanelHeight(this, height);
    }

}
