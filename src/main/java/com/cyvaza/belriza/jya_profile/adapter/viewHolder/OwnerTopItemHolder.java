/*
 * Shows the signed-in user's header on the personal center page and lets the user replace the
 * avatar. findViews binds the views and makes the avatar area clickable. loadData reads
 * UserSession.getUser() and fills the avatar, nickname, age, member icon and sex icon. A click on
 * the avatar area starts PhotoUploadManager with this holder as its UploadViewCallback. That flow
 * calls needShowLoading and then onUploadPhotoSuccess or onUploadPhotoFail, and both of these
 * close the loading on the PersonalCenterFragment host.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.MemberIconUtils;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.beans.OwnerItemGroup;
import com.cyvaza.belriza.jya_profile.fragment.PersonalCenterFragment;

/**
 * 个人中心顶部布局
 */

public class OwnerTopItemHolder extends MageViewHolderForFragment<PersonalCenterFragment, OwnerItemGroup> implements View.OnClickListener, UploadViewCallback {


    public static int LAYOUT_ID = R.layout.item_personal_center_top;

    private CircleImageView ivAvatar;//头像
    private TextView tvNickname;
    private TextView tvAge;
    private ImageView ivSex;
    private ImageView ivService;


    public OwnerTopItemHolder(@NonNull Fragment mFragment, @NonNull View itemView) {
        super(mFragment, itemView);
    }

    @Override
    public void findViews() {
        ivService = (ImageView) findViewById(R.id.iv_service);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        // Clicks land on the enclosing avatar_layout rather than on ivAvatar itself, and onClick
        // filters by that id.
        findViewById(R.id.avatar_layout).setOnClickListener(this);
        tvNickname = (TextView) findViewById(R.id.tv_nick_name);
        tvAge = (TextView) findViewById(R.id.tv_age);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
    }

    @Override
    public void loadData() {
        final UserInfo userInfo = UserSession.getUser();
        // The image comes from userInfo.name. skipMemoryCache(true) keeps Glide from answering
        // with a bitmap already held in memory, while DiskCacheStrategy.ALL still lets it read
        // from and write to the disk cache.
        RequestBuilder<Drawable> builder = Glide.with(getFragment()).load(userInfo.name).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // The listener puts the bitmap on ivAvatar itself. A drawable that is not a
                // BitmapDrawable, or whose bitmap is null or recycled, leaves the view unchanged.
                if ((resource instanceof BitmapDrawable)) {
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        ivAvatar.setImageBitmap(bitmap);
                    }
                }
                // Returning true tells Glide the resource was handled, so Glide does not also set
                // it on the target.
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling on
                // ivAvatar.
                return false;
            }
        });
        builder.into(ivAvatar);

        tvNickname.setText(userInfo.avatar);
        // Concatenation turns the int age into text before the unit, e.g. age 28 gives "28"
        // followed by the jya_user_age_unit string.
        tvAge.setText(userInfo.age + getString(R.string.jya_user_age_unit));
        ivService.setImageResource(MemberIconUtils.getMemberIcon(userInfo.income));
        // Only an exact lowercase "m" in userInfo.city selects the male icon; any other value,
        // null included, shows the female icon.
        if ("m".equals(userInfo.city)) {
            ivSex.setImageResource(R.drawable.icon_sex_male);
        } else {
            ivSex.setImageResource(R.drawable.icon_sex_female);
        }
    }

    @Override
    public void onClick(View v) {
        // Only avatar_layout is registered with this listener in findViews, so this id check is
        // the one path to the upload.
        if (v.getId() == R.id.avatar_layout) {
            uploadAvatar();
        }
    }

    private void uploadAvatar() {
        // A detached holder has no fragment to host the picker, so the click is dropped.
        if (getFragment() == null) {
            return;
        }
        new PhotoUploadManager(getFragment(), this).startPicker();
    }

    @Override
    public void needShowLoading() {
        getFragment().showLoading();
    }

    @Override
    public void onUploadPhotoSuccess(String msg) {
        getFragment().dismissLoading();
        getFragment().showToast(msg, Toast.LENGTH_LONG);
        // Reading the session at this point picks up any change made to it while the upload ran.
        final UserInfo userInfo = UserSession.getUser();
        // The request and listener are the same as in loadData, so bitmap handling and cache rules
        // match.
        RequestBuilder<Drawable> builder = Glide.with(getFragment()).load(userInfo.name).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if ((resource instanceof BitmapDrawable)) {
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        ivAvatar.setImageBitmap(bitmap);
                    }
                }
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        builder.into(ivAvatar);
    }

    @Override
    public void onUploadPhotoFail(String msg) {
        // Failure only closes the loading and shows the message; the current avatar stays as it
        // is.
        getFragment().dismissLoading();
        getFragment().showToast(msg, Toast.LENGTH_LONG);
    }
}
