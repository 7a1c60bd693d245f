/*
 * Root LinearLayout in the panel-switching layout, whose only addition to LinearLayout is a hook
 * at the start of onMeasure. All four constructors create the KPSwitchRootLayoutHandler right
 * after the superclass constructor, so the handler is in place before the first measure.
 */
package com.syvelio.ui.chatkit.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

/**
 * Root LinearLayout that contains the panel and the input area. Each measure pass reports the
 * offered size to KPSwitchRootLayoutHandler first.
 */
public class KPSwitchRootLinearLayout extends LinearLayout {

    private KPSwitchRootLayoutHandler rootHelper;

    private void initHelper(){
        rootHelper = new KPSwitchRootLayoutHandler(this);
    }

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    @TargetApi(11)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(21)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize strips the mode, so a 1080 x 1920 offer reaches the handler as those two numbers
        // whether it was EXACTLY or AT_MOST. The original specs are then measured unchanged, so
        // the handler observes the measure but does not alter it.
        rootHelper.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
