package syvelio.app.effect.indicator.magicindicator.ext.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import syvelio.app.effect.indicator.magicindicator.abs.IPagerNavigator;

/**
 * 圆点导航：每页一个圆点，当前页的圆点放大并用选中颜色
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int circleCount;
    private int normalCircleColor = 0xFF888888;
    private int selectedCircleColor = 0xFFFFFFFF;
    private final int minRadius;
    private final int maxRadius;
    private final int circleSpacing;
    private int currentIndex = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = (int) (3 * density + 0.5f);
        maxRadius = (int) (4 * density + 0.5f);
        circleSpacing = (int) (8 * density + 0.5f);
    }

    public void setCircleCount(int count) {
        this.circleCount = count;
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        this.selectedCircleColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount <= 0 ? 0 : circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxRadius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float x = getPaddingLeft() + maxRadius + i * (maxRadius * 2 + circleSpacing);
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, y, selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
