package syvelio.app.effect.audio.spectrum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音按钮旁的光链：一排圆点，亮点沿指定方向循环流动
 */
public class LightChainView extends View {

    /**
     * 从左向右流动
     */
    public static final int DIRECTION_LEFT_TO_RIGHT = 1;

    /**
     * 从右向左流动
     */
    public static final int DIRECTION_RIGHT_TO_LEFT = 2;

    // 圆点数量
    private static final int DOT_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 流动方向
    private int direction = DIRECTION_LEFT_TO_RIGHT;
    // 当前最亮的圆点
    private int litIndex = 0;
    // 流动动画
    private ValueAnimator animator;

    public LightChainView(Context context) {
        super(context);
    }

    public LightChainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightChainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化并开始流动
     */
    public void init() {
        paint.setColor(0xFF4A90E2);
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofInt(0, DOT_COUNT);
        animator.setDuration(DOT_COUNT * 150L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = Math.min(DOT_COUNT - 1, (Integer) animation.getAnimatedValue());
                if (value != litIndex) {
                    litIndex = value;
                    invalidate();
                }
            }
        });
        animator.start();
    }

    /**
     * 设置流动方向，1为从左向右，2为从右向左
     */
    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) DOT_COUNT;
        float radius = Math.min(slot, getHeight()) / 4f;
        float y = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // 按方向决定第i个位置是否是当前亮点
            int order = direction == DIRECTION_RIGHT_TO_LEFT ? DOT_COUNT - 1 - i : i;
            paint.setAlpha(order == litIndex ? 255 : 80);
            canvas.drawCircle(slot * i + slot / 2f, y, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

}
