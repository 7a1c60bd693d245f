/*
 * Photo cell of the fragment-hosted life photo grid. It sizes the image as a square one third of
 * the row and shows the bound LifePhotoBean's url with a status label picked by its height field.
 * A tap opens ProfileBigPhotoActivity on the full list held by LifePhotoManager.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;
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

public class ProfilePhotoViewHolder extends MageViewHolderForFragment<Fragment, LifePhotoBean> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_profile_photo;

    private ImageView imageView;
    private TextView tvStatus;

    public ProfilePhotoViewHolder(@NonNull Fragment mFragment, @NonNull View itemView) {
        super(mFragment, itemView);
    }

    @Override
    public void findViews() {

        imageView = (ImageView) findViewById(R.id.image_view);

        int cellSpacing = DensityUtils.dpToPx(getFragment().getContext(), 10);
        // The size is (screen width - 4 spacings) / 3, so three cells share a row; with a 30px
        // spacing on a 1080px screen, each side is 320px.
        int width = (ScreenUtils.getScreenWidth(getFragment().getContext()) - cellSpacing * 4) / 3;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;

        tvStatus = (TextView) findViewById(R.id.tv_status);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvStatus.getLayoutParams();
        // The status label gets the image width, so it spans the whole cell.
        layoutParams2.width = width;

        imageView.setOnClickListener(this);
    }


    @Override
    public void loadData() {
        loadImage(imageView, getData().url);

        // A height of 1 shows the jya_profile_photo_audit text and 4 shows
        // jya_profile_photo_uploading. Any other value hides the label with GONE.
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
        // The adapter position is reduced by one, so the cell at position 1 opens index 0 of the
        // list.
        builder.putExtra("selectIndex", getAdapterPosition() - 1);
        List<LifePhotoBean> list = LifePhotoManager.getInstance().getItems();
        // The list is sent whole as an extra, so its runtime type must be Serializable or this
        // cast throws.
        builder.putExtra("lifePhotoList", (Serializable) list);
        builder.putExtra("isShowToolbar", true);
        builder.go(getFragment());
    }
}
