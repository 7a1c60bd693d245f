/*
 * Shows a like control as a centred row of a heart icon and a count label. The icon switches
 * between a red-tinted praised drawable and a grey unpraised drawable through
 * setPraiseImageDrawable, while setCount updates the label, capping what it shows at 99. The
 * drawable setters only change the stored fields, so a new drawable appears on screen the next
 * time setPraiseImageDrawable runs.
 */
package com.cyvaza.belriza.jya_dynamics.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import syvelio.mage.util.DensityUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;

public class PraiseView extends LinearLayout
{

    // 点赞数上限
    private int maxCount = 99;

    // 当前点赞数
    private int count = 0;

    // Views
    private ImageView iconView;
    private TextView countView;

    // 赞图标
    private Drawable praisedDrawable;
    /**
     * praisedDrawable is tinted red in initViews; the two drawable setters below replace these
     * fields without touching the icon currently shown.
     */
    private Drawable unPraisedDrawable;

    public PraiseView(Context context)
    {
        super(context);
        initViews(context);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        setGravity(Gravity.CENTER);

        // 添加赞图标
        iconView = new ImageView(context);
        // The icon is a fixed 20dp square; the label is 13dp grey text with a 5dp start margin and
        // starts as "0" because count starts at 0.
        LayoutParams paramsIcon = new LayoutParams(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 20));

        praisedDrawable = context.getResources().getDrawable(R.drawable.ic_favorite_black_48dp);
        DrawableTintUtils.tintDrawable(praisedDrawable, Color.RED);

        unPraisedDrawable = context.getResources().getDrawable(R.drawable.ic_favorite_grey_48dp);

        iconView.setImageDrawable(unPraisedDrawable);
        addView(iconView, paramsIcon);

        // 计数的TextView
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        countView.setTextColor(Color.GRAY);
        countView.setText(count + "");
        countView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams paramsText = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.setMarginStart(DensityUtils.dpToPx(context, 5));
        addView(countView, paramsText);

    }

    /**
     * 设置图片Icon
     */
    public void setImageDrawable(Drawable bitmap)
    {
        // Changes only the icon on screen; the next setPraiseImageDrawable call swaps it back to
        // one of the stored drawables.
        iconView.setImageDrawable(bitmap);
    }

    public void setImageDrawable(@DrawableRes int drawableResId)
    {
        iconView.setImageResource(drawableResId);
    }

    /**
     * 设置数量
     */
    public void setCount(int count)
    {
        // The raw value is always stored, but the label follows a cap of 99: -3 shows empty text,
        // 0 shows "0", 42 shows "42", and 150 shows "99+".
        this.count = count;

        if(count < 0)
        {
            countView.setText("");
        }
        else if(count > 0 && count <= 99)
        {
            countView.setText(count + "");
        }
        else if(count > maxCount)
        {
            countView.setText(maxCount + "+");
        }
        else if(count == 0)
        {
            countView.setText(count + "");
        }
    }

    public void setHasPraise(boolean hasPraise)
    {

    }


    /**
     * 设置点赞图标
     *
     * @param hasPraise 有无点赞
     */
    public void setPraiseImageDrawable(boolean hasPraise)
    {
        if(hasPraise)
        {
            iconView.setImageDrawable(praisedDrawable);
        }
        else
        {
            iconView.setImageDrawable(unPraisedDrawable);
        }
    }

    /**
     * 设置已点赞的Drawable
     */
    public void setPraisedDrawable(Drawable praisedDrawable)
    {
        this.praisedDrawable = praisedDrawable;
    }

    /**
     * 设置未点赞的Drawable
     */
    public void setUnPraisedDrawable(Drawable unPraisedDrawable)
    {
        this.unPraisedDrawable = unPraisedDrawable;
    }
}
