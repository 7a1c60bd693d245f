/*
 * Draws a round record button as a custom View. While idle it shows a text label above a smaller
 * circle; while recording it shows a larger circle with a progress arc. setRecording starts or
 * cancels an internal CountDownTimer whose ticks feed setProgress, and the owner can also set
 * progress directly. onMeasure computes the size and the circle centre that all draw methods
 * share. Size fields start in dp and are scaled to pixels before any XML attribute is read.
 */
package com.belriza.jya_framework_video.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belriza.jya_framework_video.R;

public class VideoRecordButton extends View {

    private String text = "";                                           // 中间文字
    /**
     * The default is 12 dp, which initPaint turns into 36 px on a density-3 screen. A value from
     * XML replaces it and is already in pixels.
     */
    private float textSize = 12;                                        // 文字的大小，单位为dp
    private Paint paint;                                                // 画笔
    private TextPaint textPaint;                                        // 文字画笔
    private float centerRadius = 25;                                    // 内半径
    private float bkgdRadius = 50;                                      // 外层背景
    private float strokeWidth = 5;                                      // 进度画笔宽度
    private int bkgdColor = 0xffdddddd;                                 // 背景颜色
    private int progressColor = 0xff43b845;                             // 进度颜色
    private float verticalGap = 10;                                     // 按钮跟文字的间隔
    /**
     * Set in onMeasure and read by every draw method, so drawing depends on a measure pass having
     * run first.
     */
    private int centerX, centerY;                                       // 按钮中心点

    /**
     * Used both as the timer length and as the arc's full 360 degree sweep; setMax rebuilds the
     * timer to match.
     */
    private float max = 10 * 1000;                                      // 进度最大值，单位毫秒
    private float progress = 0;                                 // 进度条的当前值
    private boolean recording = false;                                   // 是否正在录制
    /**
     * Created by the constructor and replaced by setMax; setRecording starts and cancels it.
     */
    CountDownTimer timer;                                              // 录制时长计时器


    public VideoRecordButton(Context context) {
        this(context, null);
    }

    public VideoRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaint has to run before the attributes are read. It scales the dp defaults, while
     * getDimension already returns pixels, so this order keeps XML values from being scaled twice.
     */
    public VideoRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获得画笔
        initPaint();

        // 获得自定义设置
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VideoRecordButton);

        // 如果存在自定义设置
        if (null != array) {
            // getString gives null when the attribute is missing; the TextUtils.isEmpty check
            // below then falls back to the string resource.
            text = array.getString(R.styleable.VideoRecordButton_text);
            textSize = array.getDimension(R.styleable.VideoRecordButton_textsize, textSize);
            bkgdRadius = array.getDimension(R.styleable.VideoRecordButton_bkgd_radius, bkgdRadius);
            centerRadius = array.getDimension(R.styleable.VideoRecordButton_center_radius, centerRadius);
            strokeWidth = array.getDimension(R.styleable.VideoRecordButton_stroke_width, strokeWidth);
            bkgdColor = array.getColor(R.styleable.VideoRecordButton_bkgd_color, bkgdColor);
            progressColor = array.getColor(R.styleable.VideoRecordButton_progress_color, progressColor);

            array.recycle();
        }

        // 如果动态配置的提示为空，就用默认的
        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(R.string.jya_video_long_press_record);
        }

        // 创建计时器
        createTimer((long) max);

    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        // The old timer is cancelled before it is replaced, so its ticks stop updating progress.
        timer.cancel();
        createTimer((long) max);
    }

    public void setProgress(float progress) {
        // Values above max are clamped; for example, 12000 against a max of 10000 stores 10000.
        // Only the in-range branch requests a redraw.
        if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setRecording(boolean recording) {
        // 如果前后的状态正在改变
        if (recording != this.recording) {
            this.recording = recording;

            // 如果是正在录制中
            if (recording) {
                timer.start();
            } else {
                timer.cancel();
            }
            postInvalidate();
        }

    }

    private void initPaint() {
        // This one paint is shared by drawButton and drawProgressArc, so each of them sets its own
        // style and colour before drawing. The constructor calls this only once, so each dp field
        // is scaled exactly once.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float scaleDensity = this.getResources().getDisplayMetrics().density;
        textSize *= scaleDensity;
        strokeWidth *= scaleDensity;
        bkgdRadius *= scaleDensity;
        centerRadius *= scaleDensity;
        verticalGap *= scaleDensity;
    }

    private void initTextPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        textPaint.setColor(-1);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Idle draws the outer circle at 70% of bkgdRadius around the full inner circle. Recording
        // grows the outer circle to bkgdRadius and shrinks the inner one to 80%. At density 1 with
        // the defaults, that is 35/25 px idle and 50/20 px recording.
        if (recording) {

            // 画中心圆
            drawButton(canvas, bkgdRadius, (float) (centerRadius * 0.8));

            // 画外圈进度
            drawProgressArc(canvas);

        } else {

            // 绘制文字部分
            drawLabel(canvas);

            // 画按钮
            drawButton(canvas, (float) (bkgdRadius * 0.7), centerRadius);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The three modes tested below are all the modes MeasureSpec has, so both branches always
        // run and the view always takes its computed size. Width is the padding plus the larger of
        // the diameter and the label width, plus two stroke widths; at density 1 with a 60 px
        // label and no padding, that is max(100, 60) + 10 = 110, so centerX is 55. centerY sits
        // one radius below the label.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获得长宽的类型
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 长宽的大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = 0, defaultHeight = 0;

        // region-------------------------------根据适配模式，计算长宽-------------------------------

        // 根据适配模式，计算长度，如果是自适应或者大小确定
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED
                || widthMode == MeasureSpec.EXACTLY) {

            // 如果画笔为空，初始化
            if (null == textPaint) {
                initTextPaint();
            }

            // 计算文字的宽度
            int stringWidth = (int) textPaint.measureText(text);

            // 默认宽度，去文字和背景宽度最宽的一个
            defaultWidth = (int) Math.max(bkgdRadius * 2, stringWidth);

            // 布局宽度 = 左右padding + 按钮的直径 + 粗体的线宽度，粗体线是画在内圆上的
            defaultWidth = (int) (getPaddingLeft() + getPaddingRight() + defaultWidth + strokeWidth * 2);

            // 如果布局里的X排列是居中对齐
            centerX = defaultWidth / 2;

        }

        // 计算高度，如果是自适应或者大小确定
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED
                || heightMode == MeasureSpec.EXACTLY) {

            // 如果画笔为空
            if (null == textPaint) {

                // 初始化画笔
                initTextPaint();

            }

            // 获得文字的对齐方式
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            // 计算文字高度
            int textHeight = (int) (fontMetrics.bottom - fontMetrics.top);

            // 布局高度 = 上下padding + 按钮的直径 + 粗体的线宽度
            defaultHeight = (int) (textHeight + bkgdRadius * 2 + verticalGap + getPaddingTop() + getPaddingBottom());

            // 中点 y 坐标的值
            centerY = (int) (getPaddingTop() + textHeight + bkgdRadius);

        }

        // endregion-------------------------------根据适配模式，计算长宽-------------------------------


        // 根据计算好的长宽，设置一下布局的尺寸
        setMeasuredDimension(defaultWidth, defaultHeight);

    }

    // 画进度圆
    private void drawProgressArc(Canvas canvas) {

        // 画笔设置为进度颜色
        paint.setColor(progressColor);

        // 画笔设置画笔类型为空心
        paint.setStyle(Paint.Style.STROKE);

        // 设置粗体线的宽度
        paint.setStrokeWidth(strokeWidth);

        // 获得进度圆所在的方框
        RectF rectF = new RectF(
                centerX - bkgdRadius,
                centerY - bkgdRadius,
                centerX + bkgdRadius,
                centerY + bkgdRadius);

        // 画进度圆弧
        canvas.drawArc(rectF, -90, 360 * progress / max, false, paint);

    }

    // 画文字部分
    private void drawLabel(Canvas canvas) {

        // 如果文字画笔为空
        if (null == textPaint) {
            // textPaint is created lazily both here and in onMeasure, because either can run
            // first. The text is then centred on centerX, with its baseline at |top| so the glyphs
            // start at y 0.
            initTextPaint();
        }

        // 获得文字的间距
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // 计算好文字的宽度
        float stringWidth = textPaint.measureText(text);

        // 先用绝对值算出文字 的basic line，因为没有截取一整行，有可能会没有上沿，所以使用绝对值算
        float baseline = Math.abs(fontMetrics.top);

        // 画文字，X坐标使用的是centerX，Y坐标使用的是文字顶部到基线的距离
        canvas.drawText(text, centerX - stringWidth / 2, baseline, textPaint);
    }

    // 画按钮
    private void drawButton(Canvas canvas, float bkgdRadius, float centerRadius) {
        // 填充模式画笔
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 设置画笔背景颜色
        paint.setColor(bkgdColor);

        // 画外圈圆
        canvas.drawCircle(centerX, centerY, bkgdRadius, paint);

        // 设置画笔背景白色
        paint.setColor(Color.WHITE);

        // 画内圈白色圆
        canvas.drawCircle(centerX, centerY, centerRadius, paint);

    }
    
    // 创建计时器
    private void createTimer(long duration) {
        // Ticks every 30 ms for the given duration. onFinish does nothing, so the last progress
        // value is whatever the final tick set.
        timer = new CountDownTimer(duration, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time becomes progress. With a duration of 10000 and 7000 ms remaining,
                // progress is 3000, which drawProgressArc turns into a 108 degree sweep clockwise
                // from the top (-90).
                setProgress(duration - millisUntilFinished);
            }

            @Override
            public void onFinish() {

            }

        };
    }

}
