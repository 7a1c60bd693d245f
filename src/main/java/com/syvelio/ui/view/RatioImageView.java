/*
 * Image view whose measured height is derived from its measured width using the
 * widthRatio:heightRatio pair, which defaults to 16:9.
 */
package com.syvelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    public int widthRatio = 16;

    public int heightRatio = 9;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A zero in either ratio falls back to normal measuring, which also keeps a zero
        // widthRatio out of the division.
        if(widthRatio == 0 || heightRatio == 0){

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }else {

            int widthModeSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            // The height is the width spec size times heightRatio over widthRatio, truncated: 1080
            // wide at 16:9 gives 607.5, measured as 607. The spec mode is not checked.
            int heightSpecSize =  (int) (widthModeSpecSize*1.0f*heightRatio/widthRatio);

            setMeasuredDimension(widthModeSpecSize, heightSpecSize);

        }

    }

}
