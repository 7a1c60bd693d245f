/*
 * Shows a count and, under it, either a text message or up to three image tiles, all filled from a
 * UserInfo. The three view fields are looked up in onFinishInflate, so the layout must be inflated
 * from XML before bindInfo is called. bindInfo picks one of three states: a zero count, a nonzero
 * count with no circle list, or a nonzero count with circles. In the last state addCircleImage
 * builds one tile per circle and appends it to imageLayout.
 */
package com.cyvaza.belriza.jya_profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.CircleBean;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;

/**
 * 我的页面我的动态的的图片布局
 */
public class JYADynamicStatusLayoutNew extends LinearLayout {

    // 更新用户的圈子数量
    private TextView circleCountView;

    // 圈子内容
    private TextView circleContentView;

    // 图片区域
    private LinearLayout imageLayout;

    public JYADynamicStatusLayoutNew(Context context) {
        super(context);
    }

    public JYADynamicStatusLayoutNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JYADynamicStatusLayoutNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Needs the view fields that onFinishInflate fills in. A view built with a constructor alone
     * keeps them null. A null userInfo leaves whatever was shown before unchanged.
     */
    public void bindInfo(UserInfo userInfo, MageActivity activity) {

        if (userInfo == null) {
            return;
        }

        // 设置圈子数量
        circleCountView.setText(String.valueOf(userInfo.level));
        // The count is marked selected whenever it is nonzero, so state-dependent drawables or
        // colors can tell zero from nonzero.
        circleCountView.setSelected(userInfo.level != 0);

        if (userInfo.level == 0) {
            // 不显示图片
            imageLayout.setVisibility(GONE);
            circleContentView.setVisibility(VISIBLE);
            // 没有记录，展示空View,如果是当前用户查看当前用户主页
            if (userInfo.uid.equals(UserSession.getUserId())) {
                circleContentView.setText(R.string.jya_dynamic_no_data);
            } else {
                circleContentView.setText(R.string.jya_profile_circle_no_data);
            }
        } else {
            // A nonzero count can still come with a null or empty list. The same text area is then
            // shown, with a different message when viewing one's own profile.
            if (userInfo.circles == null || userInfo.circles.size() <= 0) {
                circleContentView.setVisibility(VISIBLE);
                imageLayout.setVisibility(GONE);

                if (userInfo.uid.equals(UserSession.getUserId())) {
                    // 没有图片
                    circleContentView.setText(R.string.jya_dynamic_no_image_data);
                } else {
                    circleContentView.setText(R.string.jya_profile_circle_no_data);
                }
            } else {
                circleContentView.setVisibility(GONE);
                // 显示图片
                imageLayout.setVisibility(VISIBLE);
                // Old tiles are cleared first, so binding again does not append duplicates.
                imageLayout.removeAllViews();
                // Caps the tiles at three. A list of 5 shows items 0 to 2, and a list of 2 shows
                // both.
                int circleCount = userInfo.circles.size() < 3 ? userInfo.circles.size() : 3;
                for (int i = 0; i < circleCount; i++) {
                    addCircleImage(activity, userInfo.circles.get(i));
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circleCountView = findViewById(R.id.tv_circle_count);
        circleContentView = findViewById(R.id.tv_circle_content);
        imageLayout = findViewById(R.id.image_layout);
    }

    /**
     * The tile is inflated with a null parent, so its layout params are set here by hand: a 90dp
     * square with a 4dp right margin. The image comes from circleBean.name through Glide.
     */
    private void addCircleImage(MageActivity activity, CircleBean circleBean) {
        // 设置圈子图片
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.jya_dynamic_image_item, null);
        LayoutParams params = new LayoutParams(DensityUtils.dpToPx(activity, 90f),
                DensityUtils.dpToPx(activity, 90f));
        params.rightMargin = DensityUtils.dpToPx(activity, 4f);
        view.setLayoutParams(params);
        ImageView image = (ImageView) view.findViewById(R.id.iv_circle_image);
        Glide.with(activity).load(circleBean.name).into(image);

        // Only type 3 turns the play overlay on. Every other type leaves the play icon as the tile
        // layout defines it.
        if (circleBean.type == 3) {
            // 小视频，显示播放图标
            view.findViewById(R.id.iv_circle_play).setVisibility(View.VISIBLE);
        }

        imageLayout.addView(view);
    }
}
