/*
 * Shows one life photo as a square thumbnail, the same 3.5-per-screen size as the camera tile. A
 * tap opens ProfileBigPhotoActivity at this item's position. The list passed with it comes from
 * LifePhotoManager, not from this adapter, so the adapter's positions must match the manager's
 * item order for the right photo to open first.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;

import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.ProfileBigPhotoActivity;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

import java.io.Serializable;

public class OtherProfilePhotoViewHolder extends MageViewHolderForActivity<Activity, LifePhotoBean> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_other_profile_photo;

    private ImageView imageView;

    public OtherProfilePhotoViewHolder(@NonNull Activity activity, @NonNull View rootView) {
        super(activity, rootView);
    }

    @Override
    public void findViews() {
        imageView = findViewById(R.id.image_view);

        // Same width formula as the camera tile: (screen width - 15 dp - 30 px) / 3.5. The cast
        // requires image_view to sit inside a RelativeLayout.
        int width = (int) ((ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getActivity(), 15) - 30) / 3.5);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        params.width = width;
        params.height = width;
        imageView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        loadImage(imageView,getData().url);
    }

    @Override
    public void onClick(View v) {
        RouteBuilder builder = RouteIntentBuilder.create(ProfileBigPhotoActivity.class);
        builder.putExtra("selectIndex",getAdapterPosition());
        // The list must be Serializable to go into the extras. Otherwise the cast throws.
        builder.putExtra("lifePhotoList", (Serializable) LifePhotoManager.getInstance().getItems());
        builder.go(getActivity());
    }
}
