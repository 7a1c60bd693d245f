/*
 * Photo cell of the activity-hosted life photo grid. findViews makes the image a square one third
 * of the row wide and matches the status label to it. loadData shows the bean's url and a label
 * picked from its height field. A tap opens ProfileBigPhotoActivity on LifePhotoManager's shared
 * list, starting at this cell.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;

import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.ProfileBigPhotoActivity;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

import java.io.Serializable;
import java.util.List;

/**
 * 生活照列表 ViewHolder
 */

public class ProfilePhotoViewHolderForActivity extends MageViewHolderForActivity<Activity, LifePhotoBean> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_profile_photo;

    private ImageView imageView;
    private TextView tvStatus;

    public ProfilePhotoViewHolderForActivity(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {

        imageView = (ImageView) findViewById(R.id.image_view);

        int cellSpacing = DensityUtils.dpToPx(getActivity(), 10);
        // Four 10dp spacings come off the screen width and three columns share the rest. A 1080px
        // screen with a 30px spacing gives (1080 - 120) / 3 = 320.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - cellSpacing * 4) / 3;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        tvStatus = (TextView) findViewById(R.id.tv_status);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvStatus.getLayoutParams();
        // Matching the label width to the image keeps the label across the full cell.
        layoutParams2.width = width;

        imageView.setOnClickListener(this);
    }


    @Override
    public void loadData() {
        loadImage(imageView, getData().url);

        // Only height values 1 and 4 show the label, with the audit and uploading strings. All
        // others hide it with GONE, which also frees its space in the layout.
        if (getData().height == 1) {
            tvStatus.setText(getString(R.string.jya_profile_photo_audit));
            tvStatus.setVisibility(View.VISIBLE);
        } else if (getData().height == 4) {
            tvStatus.setText(getString(R.string.jya_profile_photo_uploading));
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        //  预览生活照
        RouteBuilder builder = RouteIntentBuilder.create(ProfileBigPhotoActivity.class);
        // One is taken from the adapter position, so position 1 becomes selectIndex 0 in the
        // passed list.
        builder.putExtra("selectIndex", getAdapterPosition() - 1);
        List<LifePhotoBean> list = LifePhotoManager.getInstance().getItems();
        builder.putExtra("lifePhotoList", (Serializable) list);
        builder.putExtra("isShowToolbar", true);
        builder.go(getActivity());
    }
}
