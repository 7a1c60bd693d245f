/*
 * Root RelativeLayout in the panel-switching layout, which reports the width and height sizes of
 * each measure pass to a KPSwitchRootLayoutHandler before RelativeLayout measures with the
 * unchanged specs. The handler is built in both constructors, after the superclass constructor.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

/**
 * Root view of panel and keyboard.
 */
public class KPSwitchRootRelativeLayout extends RelativeLayout {

    private KPSwitchRootLayoutHandler rootHelper;

    private void initHelper(){
        rootHelper = new KPSwitchRootLayoutHandler(this);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec modes are dropped here; the handler receives only the pixel sizes.
        rootHelper.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
