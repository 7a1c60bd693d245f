/*
 * Shows one life photo in a list and handles taps on it, with both display and tap behaviour
 * decided by the current user's salary field from UserSession. When that value is 0, only the item
 * at adapter position 0 loads plainly, the rest are blurred under a lock icon, and a tap opens a
 * CompleteInfoDialog whose confirm starts a PhotoUploadPresenter chooser with this holder as its
 * PhotoUploadCallback. Otherwise every photo loads plainly, and a tap inside
 * OtherProfileNewActivity opens ProfileBigPhotoActivity on the full list. A successful upload
 * comes back through onUploadPhotoSuccess, which asks that activity to refresh its own info.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.framework.glide.BlurTransformation;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.ProfileBigPhotoActivity;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.callback.PhotoUploadCallback;
import com.cyvaza.belriza.jya_profile.dialog.CompleteInfoDialog;
import com.cyvaza.belriza.jya_profile.presenter.PhotoUploadPresenter;

import java.io.Serializable;

public class TopLifePhotoViewHolder extends MageViewHolderForActivity<MageActivity, LifePhotoBean> implements PhotoUploadCallback {
    public static int LAYOUT_ID = R.layout.jya_profile_item_top_life_photo;

    private ImageView ivLifePhoto;
    private ImageView ivPlay;

    public TopLifePhotoViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        ivLifePhoto = (ImageView) findViewById(R.id.iv_life_photo);
        ivPlay = (ImageView) findViewById(R.id.iv_play);

        // The listener is attached once, not on each bind, so it reads the user and the adapter
        // position at tap time rather than at bind time.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserSession.getUser().salary == 0) {
                    // The dialog does not close itself on confirm; onConfirm dismisses it after
                    // opening the chooser.
                    new CompleteInfoDialog(getActivity(), R.string.jya_no_name_002, R.string.jya_no_name_005, new CompleteInfoDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(CompleteInfoDialog dialog) {
                            // A new presenter is made on each confirm, and this holder receives
                            // its upload result.
                            PhotoUploadPresenter photoUploadPresenter = new PhotoUploadPresenter(getActivity(), TopLifePhotoViewHolder.this);
                            photoUploadPresenter.showChooser();
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    if (getActivity() != null && getActivity() instanceof OtherProfileNewActivity) {
                        RouteBuilder routeBuilder = RouteIntentBuilder.create(ProfileBigPhotoActivity.class);
                        // The tapped position is passed as is; for example, tapping the third item
                        // passes 2.
                        routeBuilder.putExtra("selectIndex", getAdapterPosition());
                        // The list is cast to Serializable to go into the route, so the object
                        // returned by getItems must implement it at runtime or the cast throws.
                        routeBuilder.putExtra("lifePhotoList", (Serializable) (((OtherProfileNewActivity) getActivity()).lifePhotoData.getItems()));
                        routeBuilder.go(getActivity());
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // With no user, binding is skipped and the views keep whatever they showed before.
        if (UserSession.getUser() == null) {
            return;
        }
        if (UserSession.getUser().salary == 0) {
            // Only the first photo is shown clearly; the others are blurred and marked as locked
            if (getAdapterPosition() == 0) {
                loadImage(ivLifePhoto, getData().url);
                ivPlay.setVisibility(View.GONE);
            } else {
                blurImage(getData().url);
                ivPlay.setImageResource(R.drawable.jya_profile_icon_lock_life_photo);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding the icon here also clears a lock icon left by an earlier item bound to this
            // same view.
            loadImage(ivLifePhoto, getData().url);
            ivPlay.setVisibility(View.GONE);
        }
    }

    private void blurImage(String url) {
        // Glide is tied to the activity, so the load follows its lifecycle; the blur
        // transformation is built with the fixed arguments 25 and 3.
        Glide.with(getActivity())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(ivLifePhoto);
    }

    @Override
    public void onGetLocalPath() {

    }

    @Override
    public void onUploadPhotoFail(String msg) {

    }

    @Override
    public void onUploadPhotoSuccess(String msg) {
        // The string passed by the presenter is shown as a long toast.
        getActivity().showToast(msg, Toast.LENGTH_LONG);
        if (getActivity() instanceof OtherProfileNewActivity) {
            ((OtherProfileNewActivity)getActivity()).refreshSelfInfo();
        }
    }
}
