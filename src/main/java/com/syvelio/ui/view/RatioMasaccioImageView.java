/*
 * Applies ratio measuring on top of MasaccioImageView. The width comes from the parent's spec
 * size, and the height is forced to follow widthRatio:heightRatio, 16:9 unless the public fields
 * are changed.
 */
package com.syvelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import it.subito.masaccio.MasaccioImageView;

/**
 * 本类继承自 it.subito.masaccio.MasaccioImageView
 * 为了对图片的显示比例进行控制
 */
public class RatioMasaccioImageView extends MasaccioImageView {

    /**
     * The ratio fields are read only in onMeasure, so a change takes effect on the next measure
     * pass.
     */
    public int widthRatio = 16;

    public int heightRatio = 9;

    public RatioMasaccioImageView(Context context) {
        super(context);
    }

    public RatioMasaccioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioMasaccioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A zero in either field hands measuring back to MasaccioImageView, which also keeps
        // widthRatio out of the divisor.
        if(widthRatio == 0 || heightRatio == 0){

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }else {

            int widthModeSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates: 720 wide at 16:9 gives exactly 405, while 1000 wide gives 562.5,
            // measured as 562.
            int heightSpecSize =  (int) (widthModeSpecSize*1.0f*heightRatio/widthRatio);

            setMeasuredDimension(widthModeSpecSize, heightSpecSize);

        }

    }

}
