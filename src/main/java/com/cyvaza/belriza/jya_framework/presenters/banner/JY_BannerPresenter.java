/*
 * Drives a top banner view. It finds the banner's buttons, title areas and progress bar inside a
 * host view, and applies one shared tint color to icons, title text and the progress fill. It
 * turns clicks into numbered positions. Each click goes first to the BannerCallback and then to
 * every registered BannerItemClickListener. Progress arrives as a percent, is scaled to the bar's
 * 0–1000 range and is animated over 250 ms. When the animation reaches the maximum, the callback's
 * onProgressFull fires. The callback must be able to supply a Context before any icon is tinted.
 */
package com.cyvaza.belriza.jya_framework.presenters.banner;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

public class JY_BannerPresenter implements View.OnClickListener
{
    private View rootView;

    private LinearLayout textTitleArea;
    private ImageView imageTitleArea;
    private ImageView btnLeft1;
    private ImageView btnLeft2;
    private ImageView titleArrow;
    private TextView title;
    private ImageView btnRight1;
    private ImageView btnRight2;

    private TextView textLeft1;
    private TextView textRight1;

    private ProgressBar progressBar;

    /**
     * Bar range. setProgressPercent multiplies by 10 to fit this value, so 100% maps to 1000, and
     * reaching it triggers onProgressFull.
     */
    private int maxProgress = 1000;
    /**
     * Shared color for icons, title text and progress fill. A change only reaches elements that
     * are styled after it.
     */
    private int tintColor = Color.WHITE;
    private int backgroundColor = Color.parseColor("#3F51B5");
    /**
     * Solid tint color clipped from the left, so the visible width follows the bar's progress
     * level.
     */
    private ClipDrawable progressDrawable;
    private BannerCallback callback;

    private ValueAnimator progressAnimator;

    /**
     * Extra click observers. While this is null or empty, clicks reach only the callback.
     */
    private ArrayList<BannerItemClickListener> listeners;

    public JY_BannerPresenter(BannerCallback c, View v)
    {
        this.callback = c;
        // Views are bound here, so every other method expects the banner layout ids to exist under
        // v.
        bindViews(v);
    }

    public void showLeftIcon1(@DrawableRes int resId)
    {
        btnLeft1.setVisibility(View.VISIBLE);
        btnLeft1.setImageDrawable(createTintedDrawable(resId));
        // The left text button is hidden with INVISIBLE rather than GONE, so it still takes layout
        // space.
        textLeft1.setVisibility(View.INVISIBLE);
    }

    public void showLeftIcon2(@DrawableRes int resId)
    {
        btnLeft2.setVisibility(View.VISIBLE);
        btnLeft2.setImageDrawable(createTintedDrawable(resId));
        // Left icon 2 also hides textLeft1, which is the only left text button.
        textLeft1.setVisibility(View.INVISIBLE);
    }

    public Drawable createTintedDrawable(int drawableResId)
    {
        // Uses the tint color current at call time. Icons already set keep their old tint after
        // setTintColor.
        return DrawableTintUtils.tintDrawable(callback.getContext().getResources().getDrawable(drawableResId), tintColor);
    }

    public void hideProgressBar()
    {
        // Resetting to 0 makes the next setProgressPercent animate up from empty rather than from
        // the old level.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
    }

    private void bindViews(View rootView)
    {
        // Every view except the progress bar is looked up inside the top_banner child, not in the
        // view passed in.
        this.rootView = rootView.findViewById(R.id.top_banner);
        this.rootView.setBackgroundColor(backgroundColor);
        textTitleArea = (LinearLayout) this.rootView.findViewById(R.id.banner_text_title_area);
        imageTitleArea = (ImageView) this.rootView.findViewById(R.id.banner_image_title_area);
        btnLeft1 = (ImageView) this.rootView.findViewById(R.id.banner_btn_left1);
        btnLeft2 = (ImageView) this.rootView.findViewById(R.id.banner_btn_left2);
        btnRight1 = (ImageView) this.rootView.findViewById(R.id.banner_btn_right1);
        btnRight2 = (ImageView) this.rootView.findViewById(R.id.banner_btn_right2);

        title = (TextView) this.rootView.findViewById(R.id.banner_title);
        titleArrow = (ImageView) this.rootView.findViewById(R.id.banner_title_right_arrow);

        textLeft1 = (TextView) this.rootView.findViewById(R.id.banner_text_left1);
        textRight1 = (TextView) this.rootView.findViewById(R.id.banner_text_right1);

        // This uses the parameter, not this.rootView, so the progress bar is searched for across
        // the whole host view.
        progressBar = (ProgressBar) rootView.findViewById(R.id.top_bar_progress);

        // The fill is a clip drawable over the tint color. Max is set to maxProgress so that
        // percent * 10 lands inside the range.
        progressDrawable = new ClipDrawable(new ColorDrawable(tintColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setMax(maxProgress);

        // 设置右箭头默认不可见
        titleArrow.setVisibility(View.GONE);

        // 设置点击事件
        textTitleArea.setOnClickListener(this);
        btnLeft1.setOnClickListener(this);
        btnLeft2.setOnClickListener(this);
        imageTitleArea.setOnClickListener(this);
        title.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        btnRight2.setOnClickListener(this);
        textLeft1.setOnClickListener(this);
        textRight1.setOnClickListener(this);

        // Icon buttons and the bar start hidden. The text buttons keep their layout visibility
        // until a show or set method changes them.
        btnLeft1.setVisibility(View.GONE);
        btnLeft2.setVisibility(View.GONE);
        btnRight1.setVisibility(View.GONE);
        btnRight2.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Maps the clicked id to a fixed position: left icons 0 and 1, title or text title area 2,
     * right2 3, right1 4, left text 5, right text 6, image title 8. Both title ids report the
     * title TextView as the view. Unknown ids do nothing.
     */
    @Override
    public void onClick(View v)
    {
        // 左一
        if (v.getId() == R.id.banner_btn_left1)
        {
            // 调用回调
            callback.onBannerClick(btnLeft1, 0);

            // 通知各个item点击事件
            dispatchItemClick(btnLeft1, 0);
        }
        // 左二
        else if (v.getId() == R.id.banner_btn_left2)
        {
            // 调用回调
            callback.onBannerClick(btnLeft2, 1);

            // 通知各个item点击事件
            dispatchItemClick(btnLeft2, 1);
        }
        else if (v.getId() == R.id.banner_title || v.getId() == R.id.banner_text_title_area)
        {
            // 调用回调
            callback.onBannerClick(title, 2);

            // 通知各个item点击事件
            dispatchItemClick(title, 2);
        }
        // 右二
        else if (v.getId() == R.id.banner_btn_right2)
        {
            // 调用回调
            callback.onBannerClick(btnRight2, 3);

            // 通知各个item点击事件
            dispatchItemClick(btnRight2, 3);
        }
        // 右一
        else if (v.getId() == R.id.banner_btn_right1)
        {
            // 调用回调
            callback.onBannerClick(btnRight1, 4);

            // 通知各个item点击事件
            dispatchItemClick(btnRight1, 4);
        }
        // 左边的文字按钮
        else if (v.getId() == R.id.banner_text_left1)
        {
            // 调用回调
            callback.onBannerClick(textLeft1, 5);

            // 通知各个item点击事件
            dispatchItemClick(textLeft1, 5);
        }
        // 右边的文字按钮
        else if (v.getId() == R.id.banner_text_right1)
        {
            // 调用回调
            callback.onBannerClick(textRight1, 6);

            // 通知各个item点击事件
            dispatchItemClick(textRight1, 6);
        }
        // 图片标题区域
        else if (v.getId() == R.id.banner_image_title_area)
        {
            // 调用回调
            callback.onBannerClick(imageTitleArea, 8);

            // 通知各个item点击事件
            dispatchItemClick(imageTitleArea, 8);
        }
    }

    public void setTintColor(@ColorInt int color)
    {
        tintColor = color;

        // The fill drawable is rebuilt because the old one holds the previous color. Icons and the
        // title are not recolored here.
        if (null != progressBar)
        {
            progressDrawable = new ClipDrawable(new ColorDrawable(tintColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(progressDrawable);
        }
    }

    public void setProgressPercent(@IntRange(from = 0, to = 100) int percent)
    {
        // Values outside 0–100 are clamped despite the annotation; for example, 130 becomes 100
        // and -5 becomes 0.
        if (percent < 0)
        {
            percent = 0;
        }

        if (percent > 100)
        {
            percent = 100;
        }

        // The bar reappears on the first update after construction or after hideProgressBar.
        if (progressBar.getVisibility() != View.VISIBLE)
        {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Scales to the 0–1000 bar range: 45% gives 450, and 100% gives 1000, the level that
        // triggers onProgressFull.
        int targetProgress = percent * 10;

        // Starting from the current level keeps updates continuous, for example animating 300 to
        // 450 rather than 0 to 450.
        int currentProgress = progressBar.getProgress();

        animateProgress(currentProgress, targetProgress);
    }

    public void setBackgroundColor(@ColorInt int color)
    {
        backgroundColor = color;
        if (null != rootView)
        {
            rootView.setBackgroundColor(color);
        }
    }

    public void setTitle(CharSequence text)
    {
        // Switching to a text title hides the image title area with INVISIBLE.
        if (imageTitleArea.getVisibility() == View.VISIBLE)
        {
            imageTitleArea.setVisibility(View.INVISIBLE);
        }

        if (textTitleArea.getVisibility() != View.VISIBLE)
        {
            textTitleArea.setVisibility(View.VISIBLE);
        }

        title.setText(text);
        title.setVisibility(View.VISIBLE);
        // Color is applied only here, so a later setTintColor recolors the title only on the next
        // setTitle call.
        title.setTextColor(tintColor);
    }

    public @interface ImageElement
    {
    }

    public @interface TextElement
    {
    }

    private void animateProgress(int begin, int end)
    {
        // A still-running animation has its listeners detached before it is cancelled, so it
        // cannot keep writing progress alongside the new one.
        if (null != progressAnimator && progressAnimator.isRunning())
        {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }

        progressAnimator = ValueAnimator.ofInt(begin, end);
        progressAnimator.setDuration(250);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int value = (Integer) animation.getAnimatedValue();

                progressBar.setProgress(value);

                // Fires on each frame whose value is at least maxProgress; when rising to 100%,
                // that is the final frame.
                if (value >= maxProgress)
                {
                    callback.onProgressFull();
                }
            }
        });
        progressAnimator.start();
    }

    private void dispatchItemClick(View v, int position)
    {
        // Listeners run in list order, after the callback has already been told.
        if (null != listeners && listeners.size() != 0)
        {
            for (BannerItemClickListener listener : listeners)
            {
                listener.onItemClick(v, position);
            }
        }
    }
}
