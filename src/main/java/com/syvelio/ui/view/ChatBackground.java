/*
 * Image view that draws its drawable through its own matrix instead of the default image drawing.
 * The matrix scales the image to cover the view width and the screen height below the view's top
 * edge, then centres the overflow. The image setters only mark the matrix as stale, and onDraw
 * rebuilds it lazily before drawing.
 */
package com.syvelio.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import syvelio.mage.log.Logger;
import syvelio.mage.util.ScreenUtils;

import java.lang.reflect.Method;

public class ChatBackground extends AppCompatImageView {

    private Matrix imageMatrix;

    /**
     * Set by each image setter and cleared by updateMatrix. drawBackground rebuilds the matrix
     * while this flag is true or the matrix is still null.
     */
    private boolean needsMatrixUpdate = false;

    public ChatBackground(Context context) {
        this(context, null);
    }

    public ChatBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 初始化自己
        initScaleType();
    }

    public ChatBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化自己
        initScaleType();
    }

    private void initScaleType() {
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so drawBackground alone paints the image with the custom
        // matrix.
        drawBackground(canvas);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        needsMatrixUpdate = true;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        needsMatrixUpdate = true;
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        needsMatrixUpdate = true;
    }

    private void drawBackground(Canvas canvas){

        if (imageMatrix == null || needsMatrixUpdate) {
            updateMatrix();
        }

        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;     // nothing to draw (empty bounds)
        }

        // Restoring to the recorded count keeps the padding translation and the matrix from
        // affecting later drawing on the same canvas.
        final int saveCount = canvas.getSaveCount();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(imageMatrix);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);

    }

    private void updateMatrix(){

        final Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        // Rebuilt only here. A size change alone does not set needsMatrixUpdate, so the matrix
        // keeps the width and top position seen when the last image was set.
        imageMatrix = new Matrix();

        // 得到状态栏的高度
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        Logger.log("TTT","top = " + rect.top + " , left = " + rect.left);

        // 获取当前屏幕的高度
        int screenHeight = ScreenUtils.getScreenHeight(this.getContext());

        int dwidth = drawable.getIntrinsicWidth();
        int dheight = drawable.getIntrinsicHeight();
        // The target height runs from the view's top on screen to the bottom of the screen, not
        // the view's own height.
        int actualHeight = screenHeight - rect.top;
        int vwidth = getWidth();

        float scale = 1;
        float dx = 0, dy = 0;

        // Cross-multiplied aspect check. A 1000x2000 drawable in a 1080-wide view with a 2240
        // target height gives 2,240,000 > 2,160,000. So scale = 2240 / 2000 = 1.12 and dx = (1080
        // - 1120) * 0.5 = -20, cropping 20 px from each side.
        if (dwidth * actualHeight > vwidth * dheight) {
            scale = (float) actualHeight / (float) dheight;
            dx = (vwidth - dwidth * scale) * 0.5f;
        } else {
            scale = (float) vwidth / (float) dwidth;
            dy = (actualHeight - dheight * scale) * 0.5f;
        }

        imageMatrix.setScale(scale, scale);
        // The centring offsets are rounded to whole pixels and applied after the scale.
        imageMatrix.postTranslate(Math.round(dx), Math.round(dy));

        needsMatrixUpdate = false;

    }

    /**
     * 读取系统属性 qemu.hw.mainkeys，失败时返回 null
     */
    private static String getNavBarOverride() {
        String override = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                override = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                override = null;
            }
        }
        return override;
    }

}
