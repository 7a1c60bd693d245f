/*
 * Draws a round check marker. The outlined ring is always drawn; when the number is above zero, a
 * filled circle with that number centred in it is added. Sizes and colours are read from styled
 * attributes once at construction, and the view always measures itself as a square of that size.
 * The fill and text paints are built lazily on the first checked draw. Callers drive it through
 * setCheckedNum and setCheckedColor, and each requests a redraw.
 */
package syvelio.framework.view.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import syvelio.mage.R;

public class MediaCheckView extends View
{

    private int borderColor = 0xFFffffff;

    private int defaultBorderColor = 0xFFffffff;

    private int checkedColor = 0xffff0000;

    private int defaultCheckedColor = 0xffff0000;

    /**
     * Zero or a negative value draws only the ring; a positive value is drawn as text inside the
     * fill.
     */
    private int checkedNum;

    private float strokeWidth = 2.0F;

    private float shadowWidth = 3.0F;

    private int size = 48;

    private float borderRadius = 11.5F;

    private float backgroundRadius = 10.0F;

    private Paint borderPaint;

    private Paint backgroundPaint;

    private TextPaint textPaint;

    private int textSize;

    public MediaCheckView(Context context)
    {
        super(context);

        initAttributes(context, null);
    }

    public MediaCheckView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public MediaCheckView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediaCheckView);
        borderColor = a.getColor(R.styleable.MediaCheckView_mcv_borderColor, defaultBorderColor);
        checkedColor = a.getColor(R.styleable.MediaCheckView_mcv_backgroundColor, defaultCheckedColor);
        textSize = a.getDimensionPixelSize(R.styleable.MediaCheckView_mcv_text_size, (int) (12 * density));

        size = a.getDimensionPixelSize(R.styleable.MediaCheckView_mcv_size, (int) (48 * density));
        strokeWidth = a.getDimensionPixelSize(R.styleable.MediaCheckView_mcv_stroke_width, (int) (2 * density));
        shadowWidth = a.getDimensionPixelSize(R.styleable.MediaCheckView_mcv_shadow_width, (int) (3 * density));

        // The ring's stroke is centred on its radius, so half the stroke plus the shadow margin is
        // taken off half the size. With size 48, shadow 3 and stroke 2 this gives 24 - 3 - 1 = 20.
        // size / 2 is integer division, so a size of 49 also starts from 24.
        borderRadius = (size / 2) - shadowWidth - (strokeWidth / 2);
        // The fill reaches the ring's inner edge plus one pixel, so no gap shows between them: 20
        // - 1 + 1 = 20 for the example above.
        backgroundRadius = borderRadius - strokeWidth / 2 + 1;
        a.recycle();

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(borderColor);
    }

    private void initBackgroundPaint()
    {
        // Built once; setCheckedColor keeps its color current afterwards.
        if (backgroundPaint == null)
        {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(checkedColor);
        }
    }

    private void initTextPaint()
    {
        if (textPaint == null)
        {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // Text as large as the fill's diameter is shrunk to that diameter minus 10. A 45 px
            // size with radius 20 becomes 40 - 10 = 30.
            if (textSize >= backgroundRadius * 2)
            {
                textSize = (int) (backgroundRadius * 2 - 10);
            }
            textPaint.setTextSize(textSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Around border
        canvas.drawCircle(size / 2f, size / 2f, borderRadius, borderPaint);

        if (checkedNum > 0)
        {
            // Find checked color and draw circle
            initBackgroundPaint();

            canvas.drawCircle(size / 2f, size / 2f, backgroundRadius, backgroundPaint);

            // Find text into the check
            initTextPaint();

            String text = String.valueOf(checkedNum);

            // The horizontal start is half the width left over after measuring the text, which
            // centres the text on the canvas.
            int textWidth = (int) (canvas.getWidth() - textPaint.measureText(text)) / 2;

            // ascent is negative, so subtracting it moves the baseline down. With height 48,
            // ascent -11 and descent 3, the baseline is (48 - 3 + 11) / 2 = 28, which centres the
            // glyphs vertically.
            int baseLine = (int) (canvas.getHeight() - textPaint.descent() - textPaint.ascent()) / 2;

            canvas.drawText(text, textWidth, baseLine, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Ignores the parent's constraints and requests exactly size pixels in both directions,
        // which matches the size / 2 circle centres used in onDraw.
        int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }

    public void setCheckedColor(int checkedColor)
    {
        this.checkedColor = checkedColor;
        // If the fill paint does not exist yet, initBackgroundPaint picks up the new colour when
        // it creates the paint.
        if (backgroundPaint != null)
        {
            backgroundPaint.setColor(checkedColor);
        }
        invalidate();
    }

    public void setCheckedNum(int checkedNum)
    {
        this.checkedNum = checkedNum;
        invalidate();
    }
}
