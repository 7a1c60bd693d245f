/*
 * Activity-hosted camera cell of the photo grid. A tap opens PhotoUploadPresenter's chooser with
 * this holder as the callback, and each callback refreshes the ProfilePhotoAdapterForActivity
 * given at construction. Results also show a long toast through the host, which must be a
 * BaseActivity for the casts to hold.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.ProfilePhotoAdapterForActivity;
import com.cyvaza.belriza.jya_profile.callback.PhotoUploadCallback;
import com.cyvaza.belriza.jya_profile.presenter.PhotoUploadPresenter;

public class ProfilePhotoCameraViewHolderForActivity extends MageViewHolderForActivity<Activity, LifePhotoBean> implements PhotoUploadCallback, View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_profile_photo_camera;

    private ProfilePhotoAdapterForActivity adapter;

    public ProfilePhotoCameraViewHolderForActivity(@NonNull Activity mActivity, @NonNull View itemView, ProfilePhotoAdapterForActivity adapter) {
        super(mActivity, itemView);
        this.adapter = adapter;
    }

    @Override
    public void findViews() {

        int cellSpacing = DensityUtils.dpToPx(getActivity(), 10);
        // The cell is as wide as the screen minus four 10dp spacings, divided by three. For
        // example, (1080 - 120) / 3 = 320 when a spacing is 30px on a 1080px screen.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - cellSpacing * 4) / 3;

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
        // A new presenter is made per tap and bound to this holder, so its results come back to
        // the callbacks below.
        new PhotoUploadPresenter((BaseActivity) getActivity(), this).showChooser();
    }

    @Override
    public void onGetLocalPath() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadPhotoSuccess(String msg) {
        ((BaseActivity) getActivity()).showToast(msg, Toast.LENGTH_LONG);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadPhotoFail(String msg) {
        ((BaseActivity) getActivity()).showToast(msg, Toast.LENGTH_LONG);
        // The grid redraws after a failure as well as after a success.
        adapter.notifyDataSetChanged();
    }
}
