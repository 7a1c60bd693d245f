package syvelio.app.effect.indicator.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 加载动画控件：绘制并播放一个LoadingIndicator，默认是三个依次缩放的圆点
 */
public class AVLoadingIndicatorView extends View {

    // 绘制的加载动画
    private LoadingIndicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicator = new BallPulseIndicator();
        indicator.setCallback(this);
    }

    /**
     * 显示并开始播放动画
     */
    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        if (drawable == indicator)
            invalidate();
        else
            super.invalidateDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认大小48dp
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        indicator.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    /**
     * 默认的加载动画：三个圆点依次缩放
     */
    static class BallPulseIndicator extends LoadingIndicator {

        // 三个圆点的缩放比例
        private final float[] scales = {1f, 1f, 1f};

        @Override
        public void drawIndicator(Canvas canvas, Paint paint) {
            float spacing = 4;
            float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6;
            float x = getWidth() / 2f - (radius * 2 + spacing);
            float y = getHeight() / 2f;
            for (int i = 0; i < 3; i++) {
                canvas.save();
                canvas.translate(x + (radius * 2 + spacing) * i, y);
                canvas.scale(scales[i], scales[i]);
                canvas.drawCircle(0, 0, radius, paint);
                canvas.restore();
            }
        }

        @Override
        public ArrayList<ValueAnimator> createAnimators() {
            ArrayList<ValueAnimator> animators = new ArrayList<>();
            int[] delays = {120, 240, 360};
            for (int i = 0; i < 3; i++) {
                final int index = i;
                ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
                scaleAnim.setDuration(750);
                scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnim.setStartDelay(delays[i]);
                setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scales[index] = (float) animation.getAnimatedValue();
                        refresh();
                    }
                });
                animators.add(scaleAnim);
            }
            return animators;
        }
    }

}
