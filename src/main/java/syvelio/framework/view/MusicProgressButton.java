package syvelio.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带进度环的圆形播放按钮：底环为边框颜色，进度部分为进度颜色，进度取值0~100
 */
public class MusicProgressButton extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    // 当前进度，0~100
    private float value = 0;
    // 进度变化时是否播放动画
    private boolean progressAnimation = true;
    private ValueAnimator animator;

    public MusicProgressButton(Context context) {
        this(context, null);
    }

    public MusicProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(stroke);
        borderPaint.setColor(0xFFCCCCCC);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF4A90E2);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * 设置进度变化时是否播放动画
     */
    public void setProgressAnimationState(boolean animate) {
        this.progressAnimation = animate;
    }

    /**
     * 设置进度，0~100
     */
    public void setValue(float value) {
        float target = Math.max(0, Math.min(100, value));
        if (animator != null)
            animator.cancel();
        if (!progressAnimation) {
            this.value = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.value, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MusicProgressButton.this.value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        ringRect.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawOval(ringRect, borderPaint);
        // 从12点方向顺时针画进度
        canvas.drawArc(ringRect, -90, 360 * value / 100f, false, progressPaint);
    }

}
