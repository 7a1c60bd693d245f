/*
 * Binds one entry of the personal dynamics list: the emoticon-expanded text, a split month/day and
 * year date, an optional image or video block, and an on-demand translation. loadData writes into
 * the views found by findViews, so it must run after them. Because holders are reused, loadData
 * resets every view state it changes, including the translate button's visibility and enabled
 * flag. onClick either starts a TranslateTask for the bound text and appends the result under the
 * original, or opens DynamicDetailActivity for the bound dynamicId.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicImageBinder;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicVideoBinder;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.PerDnmcListFragment;
import com.cyvaza.belriza.jya_framework.feature.translate.TranslateTask;

import java.util.Date;
import java.util.Locale;

/**
 * <p> Title:个人中心动态列表条目</p>
 */
public class PerDnmcDtlHolder extends MageViewHolderForFragment<PerDnmcListFragment, DynamicBean> implements View.OnClickListener
{

    public final static int LAYOUT_ID = R.layout.jya_item_per_dnmc;

    /**
     * 日期中的月份
     */
    private TextView tvMonth;

    /**
     * 日期中的年份
     */
    private TextView tvYear;

    /**
     * 动态内容
     */
    private TextView tvContent;

    /**
     * 动态位置
     */
    private TextView tvLocatioin;

    /**
     * 翻译按钮
     */
    private TextView tvTranslate;

    /**
     * 动态中的多媒体内容容器
     */
    private FrameLayout mediaContainer;

    public PerDnmcDtlHolder( @NonNull Fragment fragment, @NonNull View itemView)
    {
        super(fragment, itemView);
    }

    @Override
    public void findViews()
    {
        tvMonth = rootView.findViewById(R.id.tv_month);
        tvYear = rootView.findViewById(R.id.tv_year);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvLocatioin = findViewById(R.id.tv_location);
        tvTranslate = findViewById(R.id.tv_translate);
        mediaContainer = rootView.findViewById(R.id.media_container);

        rootView.setOnClickListener(this);
        tvTranslate.setOnClickListener(this);
    }

    @Override
    public void loadData()
    {
        // The text passes through ExpressionBuilder with the current emoticon group's description,
        // so emoticon codes in it are expanded before display.
        tvContent.setText(ExpressionBuilder.buildExpressionText(getFragment().getActivity(), getData().text, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
        tvLocatioin.setVisibility(View.GONE);

        // A translation is offered only for non-empty text. setEnabled(true) undoes the disabling
        // done by an earlier click on a reused holder.
        if(TextUtils.isEmpty(getData().text))
        {
            tvTranslate.setVisibility(View.GONE);
        }
        else
        {
            tvTranslate.setVisibility(View.VISIBLE);
            tvTranslate.setEnabled(true);
        }

        // 动态类型 （2图片） （3视频）
        if ("2".equals(getData().statusType))
        {
            // 如果是图片类型
            mediaContainer.setVisibility(View.VISIBLE);
            // statusType "2" attaches an image binder whose loadImage is routed back to this
            // holder's Glide loader, so images get centre crop and the square placeholder.
            new DynamicImageBinder(getFragment().getContext(), getData().images)
            {
                @Override
                public void loadImage(ImageView imageView, String imgUrl)
                {
                    PerDnmcDtlHolder.this.loadImage(imageView, imgUrl);
                }
            }.attachTo(mediaContainer);
        }
        else if ("3".equals(getData().statusType))
        {
            // statusType "3" attaches a video binder; any other value, including null, hides the
            // media container.
            mediaContainer.setVisibility(View.VISIBLE);
            // 如果是视频类型
            new DynamicVideoBinder(getFragment(), getData().video).attachTo(mediaContainer);
        }
        else
        {
            mediaContainer.setVisibility(View.GONE);
        }

        translateDate2English(getData().createdAt);
    }

    private void translateDate2English(String createdAt)
    {
        try
        {
            // createdAt is read as milliseconds since the epoch in the device's local time zone.
            // getYear counts years since 1900, hence the + 1900. getMonth is zero-based and
            // getDate one-based, matching the two lookup helpers below. A null or non-numeric
            // string throws.
            Date cAt = new Date(Long.parseLong(createdAt));
            tvYear.setText("" + (cAt.getYear() + 1900));
            tvMonth.setText(translateEnglishMonth(cAt.getMonth()) + translateEnglishDay(cAt.getDate()));
        }
        catch (Exception e)
        {
            // Any failure, including an index outside the day or month arrays, lands here and
            // leaves both date fields blank rather than stale from a previous item.
            e.printStackTrace();
            tvYear.setText("");
            tvMonth.setText("");
        }
    }

    /**
     * Maps a one-based day of month to array entry day - 1, so day 1 reads index 0 and day 31
     * reads index 30. Values below 1 give an empty string.
     */
    private String translateEnglishDay(int day)
    {
        if (day < 1)
        {
            return "";
        }

        String[] array = getFragment().getResources().getStringArray(R.array.jya_dynamic_day_array);
        return array[day - 1];
    }

    /**
     * Maps a zero-based month to the same index in the month array; negative values give an empty
     * string.
     */
    private String translateEnglishMonth(int month)
    {
        if (month < 0)
        {
            return "";
        }

        String[] array = getFragment().getResources().getStringArray(R.array.jya_dynamic_month_array);

        // When the default language is "en", a space is added so the month entry and the day entry
        // appended after it stay apart. Other languages join them directly.
        if (Locale.getDefault().getLanguage().equals("en"))
        {
            return array[month] + " ";
        }
        else
        {
            return array[month];
        }
    }

    /**
     * Also serves as the image loader for the image binder created in loadData.
     */
    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String imgUrl)
    {
        // 载入图片显示
        RequestBuilder<Drawable> builder = Glide.with(getFragment().getActivity()).load(imgUrl).centerCrop();
        // The placeholder shows until the request completes, and centre crop fills the view's
        // bounds.
        builder.placeholder(R.drawable.ic_default_square_image).into(imageView);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.tv_translate)
        {
            // The button is disabled at once so repeated taps do not start parallel translations.
            // Each failure callback below re-enables it.
            tvTranslate.setEnabled(false);
            // Captures the bean bound at click time, so a late result can be compared with
            // whatever the reused holder shows by then.
            final DynamicBean translatingBean = getData();

            new TranslateTask()
            {

                @Override
                public void onTranslateFail(String errorMsg)
                {
                    tvTranslate.setEnabled(true);
                    // A dialog appears only for a non-empty error message; otherwise the button
                    // just becomes tappable again.
                    if (!StringUtils.isEmpty(errorMsg))
                    {
                        getFragment().showConfirmDialog(errorMsg);
                    }
                }

                @Override
                public void onTranslateSuccess(String translatedText)
                {
                    // If the holder has been rebound to another item, the result is dropped so it
                    // is not appended under the wrong text.
                    if (translatingBean != getData())
                    {
                        return;
                    }
                    // On success the button is hidden and the translation goes on a new line after
                    // the original, expanded with the same emoticon group.
                    tvTranslate.setVisibility(View.GONE);
                    tvContent.append("\n");
                    tvContent.append(ExpressionBuilder.buildExpressionText(getFragment().getActivity(), translatedText, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
                }

                @Override
                public void onNetworkError()
                {
                    tvTranslate.setEnabled(true);
                }

                @Override
                public void onRequestFailed()
                {
                    tvTranslate.setEnabled(true);
                }
            }.translate(getFragment(), getData().text);
        }
        else
        {
            // 点击条目需要打开动态详情页。
            RouteBuilder jumpBuilder = RouteIntentBuilder.create(DynamicDetailActivity.class);
            // Any click other than the translate button comes from the item's root view and opens
            // the detail screen for the bound dynamicId.
            jumpBuilder.putExtra("dynamicId", getData().dynamicId);
            jumpBuilder.go(getFragment());
        }

    }
}
