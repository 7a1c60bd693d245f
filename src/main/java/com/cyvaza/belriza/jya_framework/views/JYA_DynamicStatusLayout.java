/*
 * Shows a user's circle count and either up to three circle thumbnails or a placeholder message.
 * The child views are looked up in onFinishInflate, so the layout must be inflated from XML with
 * those ids before either bindUserInfo is called. The placeholder text depends on whether the
 * user's uid matches the logged-in user from UserSession. The two bind and add pairs match step
 * for step. They differ only in whether a fragment or an activity supplies the context and becomes
 * the owner of the Glide load.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.CircleBean;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import syvelio.mage.util.DensityUtils;

// 圈子动态

public class JYA_DynamicStatusLayout extends LinearLayout {

    /**
     * Shows userInfo.level as the count, filled in by bindUserInfo.
     */
    private TextView countView; // 圈子动态条数

    private TextView emptyView; // 占位符
    private LinearLayout imageLayout; // 图片布局


    public JYA_DynamicStatusLayout(Context context) {
        super(context);
    }

    public JYA_DynamicStatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JYA_DynamicStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圈子数量
     *
     * @param userInfo 用户信息对象
     * @param fragment
     */
    public void bindUserInfo(UserInfo userInfo, MageFragment fragment) {
        // A null user leaves the views exactly as they were.
        if (userInfo == null) {
            return;
        }

        //设置圈子数量
        countView.setText(String.valueOf(userInfo.level));

        // A level of 0 always shows the placeholder, even if circles has entries.
        if (userInfo.level == 0) { // 没有圈子动态
            imageLayout.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            // The user's own profile gets a different message from someone else's profile.
            if (userInfo.uid.equals(UserSession.getUserId())) {
                emptyView.setText(R.string.jya_dynamic_no_data); // 无圈子动态
            } else {
                emptyView.setText(R.string.jya_profile_circle_no_data); // 无圈子动态
            }
        } else { // 有圈子动态
            // A nonzero level with a null or empty circles list still falls through to the
            // placeholder branch below.
            if (userInfo.circles != null && userInfo.circles.size() > 0) { // 有相片
                emptyView.setVisibility(GONE);
                imageLayout.setVisibility(VISIBLE);
                // Cleared first so that binding again replaces the thumbnails instead of adding to
                // them.
                imageLayout.removeAllViews();
                // At most three thumbnails: five circles show three, and two circles show two.
                int size = userInfo.circles.size() < 3 ? userInfo.circles.size() : 3;
                for (int i = 0; i < size; i++) {
                    addImageItem(fragment, userInfo.circles.get(i));
                }
            } else {
                // 显示没有圈子动态图片
                emptyView.setVisibility(VISIBLE);
                imageLayout.setVisibility(GONE);
                // Here the own-profile message differs from the one used when the level is 0.
                if (userInfo.uid.equals(UserSession.getUserId())) {
                    emptyView.setText(R.string.jya_dynamic_no_image_data); // 无圈子图片
                } else {
                    emptyView.setText(R.string.jya_profile_circle_no_data); // 无圈子动态
                }
            }
        }

    }

    /**
     * 设置圈子数量
     *
     * @param userInfo 用户信息对象
     * @param activity
     */
    public void bindUserInfo(UserInfo userInfo, MageActivity activity) {
        // Same rules as the fragment overload; only the context and Glide owner come from the
        // activity.
        if (userInfo == null) {
            return;
        }

        //设置圈子数量
        countView.setText(String.valueOf(userInfo.level));

        if (userInfo.level == 0) { // 没有圈子动态
            imageLayout.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            if (userInfo.uid.equals(UserSession.getUserId())) {
                emptyView.setText(R.string.jya_dynamic_no_data); // 无圈子动态
            } else {
                emptyView.setText(R.string.jya_profile_circle_no_data); // 无圈子动态
            }
        } else { // 有圈子动态
            if (userInfo.circles != null && userInfo.circles.size() > 0) { // 有相片
                emptyView.setVisibility(GONE);
                imageLayout.setVisibility(VISIBLE);
                imageLayout.removeAllViews();
                int size = userInfo.circles.size() < 3 ? userInfo.circles.size() : 3;
                for (int i = 0; i < size; i++) {
                    addImageItem(activity, userInfo.circles.get(i));
                }
            } else {
                // 显示没有圈子动态图片
                emptyView.setVisibility(VISIBLE);
                imageLayout.setVisibility(GONE);
                if (userInfo.uid.equals(UserSession.getUserId())) {
                    emptyView.setText(R.string.jya_dynamic_no_image_data); // 无圈子图片
                } else {
                    emptyView.setText(R.string.jya_profile_circle_no_data); // 无圈子动态
                }
            }
        }

    }

    /**
     * The three views exist only after inflation; an instance built in code without this layout
     * keeps them null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countView = (TextView) findViewById(R.id.tv_circle_count);
        emptyView = (TextView) findViewById(R.id.tv_circle_content);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
    }

    private void addImageItem(MageFragment fragment, CircleBean circleInfo) {
        // Inflated with no parent, so the 60dp square size and 10dp right margin are set on it
        // explicitly below.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.jya_dynamic_image_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(fragment.getContext(), 60), DensityUtils.dpToPx(fragment.getContext(), 60));
        params.rightMargin = DensityUtils.dpToPx(fragment.getContext(), 10);
        layout.setLayoutParams(params);

        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_circle_image);
        // Glide.with(fragment) ties the load to the fragment's lifecycle; circleInfo.name is used
        // as the image source.
        Glide.with(fragment).load(circleInfo.name).into(imageView);

        // Only type 3 shows the play icon. Each item is freshly inflated, so nothing carries over
        // from an earlier bind.
        if (circleInfo.type == 3) {
            layout.findViewById(R.id.iv_circle_play).setVisibility(VISIBLE);
        }

        imageLayout.addView(layout);
    }

    /**
     * Builds the same 60dp item as the fragment variant, using the activity for the context and
     * the Glide owner.
     */
    private void addImageItem(MageActivity activity, CircleBean circleInfo) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.jya_dynamic_image_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(activity, 60), DensityUtils.dpToPx(activity, 60));
        params.rightMargin = DensityUtils.dpToPx(activity, 10);
        layout.setLayoutParams(params);

        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_circle_image);
        Glide.with(activity).load(circleInfo.name).into(imageView);

        if (circleInfo.type == 3) {
            layout.findViewById(R.id.iv_circle_play).setVisibility(VISIBLE);
        }

        imageLayout.addView(layout);
    }

}
