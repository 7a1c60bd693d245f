/*
 * Root FrameLayout that gives a KPSwitchRootLayoutHandler a look at every measure pass. Before
 * FrameLayout measures, the pixel sizes taken from the width and height specs go to the handler,
 * and the specs themselves are then passed on unchanged.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

/**
 * Root view of panel and keyboard
 */

public class KPSwitchRootFrameLayout extends FrameLayout {

    private KPSwitchRootLayoutHandler rootHelper;

    private void initHelper(){
        rootHelper = new KPSwitchRootLayoutHandler(this);
    }

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are passed: MeasureSpec.getSize drops the mode, so the handler cannot
        // tell EXACTLY from AT_MOST.
        rootHelper.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
