package syvelio.framework.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import syvelio.app.base.R;

/**
 * 按宽高比显示的FrameLayout：高度 = 宽度 × 高比 ÷ 宽比；比例可由布局属性rl_width_ratio/rl_height_ratio设置
 */
public class RatioFrameLayout extends FrameLayout {

    // 宽比
    private int widthRatio;
    // 高比
    private int heightRatio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        widthRatio = a.getInt(R.styleable.RatioLayout_rl_width_ratio, 0);
        heightRatio = a.getInt(R.styleable.RatioLayout_rl_height_ratio, 0);
        a.recycle();
    }

    /**
     * 设置宽比
     */
    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
        requestLayout();
    }

    /**
     * 设置高比
     */
    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽比和高比都设置了才按比例计算高度
        if (widthRatio > 0 && heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * heightRatio / widthRatio, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
