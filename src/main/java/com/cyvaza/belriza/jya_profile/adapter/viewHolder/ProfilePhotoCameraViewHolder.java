/*
 * Square camera cell of the fragment-hosted photo grid. It reacts to PhotoUploadCallback events by
 * refreshing the ProfilePhotoAdapter passed in at construction. Messages go out as long toasts
 * through the host, which must be a BaseFragment for the casts to hold.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.ProfilePhotoAdapter;
import com.cyvaza.belriza.jya_profile.callback.PhotoUploadCallback;

public class ProfilePhotoCameraViewHolder extends MageViewHolderForFragment<Fragment, LifePhotoBean> implements PhotoUploadCallback, View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_profile_photo_camera;

    private ProfilePhotoAdapter adapter;

    public ProfilePhotoCameraViewHolder(@NonNull Fragment mFragment, @NonNull View itemView, ProfilePhotoAdapter adapter) {
        super(mFragment, itemView);
        this.adapter = adapter;
    }

    @Override
    public void findViews() {

        int cellSpacing = DensityUtils.dpToPx(getFragment().getContext(), 10);
        // Four spacings come off the screen width and the rest is split over three columns. With a
        // 30px spacing on a 1080px screen, width = (1080 - 120) / 3 = 320.
        int width = (ScreenUtils.getScreenWidth(getFragment().getContext()) - cellSpacing * 4) / 3;

        // The root must be attached to a RecyclerView for this cast. Width and height take the
        // same value, so the cell is square.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        rootView.setOnClickListener(this);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onGetLocalPath() {
        // Every cell of the adapter is redrawn once a local path is reported.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadPhotoSuccess(String msg) {
        ((BaseFragment) getFragment()).showToast(msg, Toast.LENGTH_LONG);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadPhotoFail(String msg) {
        ((BaseFragment) getFragment()).showToast(msg, Toast.LENGTH_LONG);
    }
}
