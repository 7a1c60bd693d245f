/*
 * Row for one post. It binds the post text with emoticons, a translate button, an image grid or
 * video player chosen by statusType, and a date built from createdAt. A tap on the more icon hands
 * the adapter position to the fragment's operate dialog, and that position counts the header row.
 * A tap on translate runs a TranslateTask that appends the result under the original text. A tap
 * anywhere else opens DynamicDetailActivity with the post's dynamicId.
 */
package com.cyvaza.belriza.jya_dynamics.my.viewholder;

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
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicImageBinder;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicVideoBinder;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.my.fragment.MyDynamicListFragment;
import com.cyvaza.belriza.jya_framework.feature.translate.TranslateTask;

import java.util.Date;
import java.util.Locale;

public class MyDynamicListHolder
        extends MageViewHolderForFragment<MyDynamicListFragment, DynamicBean>
        implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.jya_item_my_dnmc;

    private TextView tvMonth;
    private TextView tvYear;
    private ImageView ivMore;
    private TextView tvContent;
    private TextView tvLocatioin;
    private TextView tvTranslate;

    private FrameLayout mediaContainer;

    public MyDynamicListHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }


    private void translateDate2English(String createdAt) {
        try {
            // createdAt must be an epoch-millisecond string. Null or non-numeric text throws, is
            // caught, and clears the date views.
            Date date = new Date(Long.parseLong(createdAt));
            // Date.getYear counts from 1900, so 1900 is added back; fields use the default time
            // zone.
            tvYear.setText("" + (date.getYear() + 1900));
            // getMonth is zero-based and getDate one-based, matching the index checks in the two
            // helpers below.
            tvMonth.setText(translateEnglishMonth(date.getMonth()) + translateEnglishDay(date.getDate()));
        } catch (Exception e) {
            e.printStackTrace();
            tvYear.setText("");
            tvMonth.setText("");
        }
    }

    private String translateEnglishDay(int index) {
        if (index < 1) {
            return "";
        }
        String[] dayArray = getFragment().getResources().getStringArray(R.array.jya_dynamic_day_array);
        // Day 1 maps to index 0, so the array needs at least 31 entries for every day of the month
        // to resolve.
        return dayArray[index - 1];
    }

    private String translateEnglishMonth(int index) {
        if (index < 0) {
            return "";
        }
        String[] monthArray = getFragment().getResources().getStringArray(R.array.jya_dynamic_month_array);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only English gets a trailing space between month and day.
        if (language.equals("en")) {
            return monthArray[index] + " ";
        }
        return monthArray[index];
    }

    @Override
    public void findViews() {
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvYear = (TextView) findViewById(R.id.tv_year);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvLocatioin = (TextView) findViewById(R.id.tv_location);
        tvTranslate = (TextView) findViewById(R.id.tv_translate);

        mediaContainer = (FrameLayout) findViewById(R.id.media_container);

        ivMore.setOnClickListener(this);
        tvTranslate.setOnClickListener(this);
        // Taps on the row outside the more icon and translate button fall to the else branch in
        // onClick and open the detail screen.
        rootView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // 设置表情符号
        tvContent.setText(ExpressionBuilder.buildExpressionText(
                getFragment().getActivity(),
                getData().text,
                ExpressionManager.getInstance().getCurrentGroup().getDescription()));

        // The location line is hidden for every post.
        tvLocatioin.setVisibility(View.GONE);

        // Each bind makes the button visible and enabled again for posts with text, undoing a
        // disable or hide left from an earlier translation on this recycled holder.
        if (TextUtils.isEmpty(getData().text)) {
            tvTranslate.setVisibility(View.GONE);
        } else {
            tvTranslate.setVisibility(View.VISIBLE);
            tvTranslate.setEnabled(true);
        }

        // Type "2" binds the images, "3" the video, and any other value leaves a text-only row
        // with the media container hidden; a new binder is attached on every bind.
        if ("2".equals(getData().statusType)) {
            mediaContainer.setVisibility(View.VISIBLE);
            // 图片
            new DynamicImageBinder(getFragment().getContext(), getData().images) {
                @Override
                public void loadImage(ImageView imageView, String imagePath) {
                    MyDynamicListHolder.this.loadImage(imageView, imagePath);
                }
            }.attachTo(mediaContainer);
        } else if ("3".equals(getData().statusType)) {
            mediaContainer.setVisibility(View.VISIBLE);
            new DynamicVideoBinder(getFragment(), getData().video).attachTo(mediaContainer);
            // 视频
        } else {
            mediaContainer.setVisibility(View.GONE);
            // 文字 已经绑定完了
        }

        // Runs last; a bad createdAt only blanks the date views and leaves the rest of the row
        // bound.
        translateDate2English(getData().createdAt);
    }


    @Override
    public void loadImage(@NonNull ImageView imageView, @NonNull String data) {
        Glide.with(getFragment().getActivity())
                .load(data)
                .centerCrop()
                .placeholder(R.drawable.ic_default_square_image)
                .into(imageView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_more) {
            // The position includes the header row; the fragment subtracts one when it removes the
            // item from the cache.
            getFragment().showOperateDialog(getAdapterPosition(), getData());
        } else if (view.getId() == R.id.tv_translate) {
            // 翻译
            tvTranslate.setEnabled(false);
            // The bean bound at tap time is kept so a late result for a holder since rebound to
            // another post can be recognised.
            final DynamicBean translatingBean = getData();
            new TranslateTask() {
                @Override
                public void onTranslateSuccess(String translateText) {
                    // Identity check: if the holder now shows a different bean, the translation is
                    // dropped.
                    if (translatingBean != getData()) {
                        return;
                    }
                    // Hiding the button stops a second translation being appended for this
                    // binding.
                    tvTranslate.setVisibility(View.GONE);
                    tvContent.append("\n");
                    tvContent.append(ExpressionBuilder.buildExpressionText(
                            getFragment().getActivity(),
                            translateText,
                            ExpressionManager.getInstance().getCurrentGroup().getDescription()));
                }

                @Override
                public void onTranslateFail(String infoStr) {
                    // Re-enabled on every failure path so the user can retry; a dialog appears
                    // only when the failure carries a message.
                    tvTranslate.setEnabled(true);

                    if (!StringUtils.isEmpty(infoStr)) {
                        getFragment().showConfirmDialog(infoStr);
                    }
                }

                @Override
                public void onNetworkError() {
                    tvTranslate.setEnabled(true);
                }

                @Override
                public void onRequestFailed() {
                    tvTranslate.setEnabled(true);
                }
            }.translate(getFragment(), getData().text);
        } else {
            // 其他的点击
            RouteBuilder builder = RouteIntentBuilder.create(DynamicDetailActivity.class);
            builder.putExtra("dynamicId", getData().dynamicId);
            builder.go(getFragment());

        }
    }

}
