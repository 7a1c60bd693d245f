/*
 * Shows the signed-in user's profile header, a member icon and a three-column grid of life photos.
 * It also lets the user change the avatar and opens the detail page from the info button. onCreate
 * reads the session user, builds the views, then asks UserInfoPresenter for fresh data; results
 * arrive in showUserInfo, onRequestFailed or showError. The life photo list lives in the
 * LifePhotoManager singleton: initViews clears it, and showUserInfo refills it before notifying
 * photoAdapter. Avatar uploads go through PhotoUploadManager with this activity as callback, and
 * updateLifePhoto redraws the grid when an event with its tag is delivered.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DateUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.MemberIconUtils;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.ProfilePhotoAdapterForActivity;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoManager;

import org.simple.eventbus.Subscriber;

/**
 * 功能描述：个人资料编辑/头像页面
 *
 */
public class ProfilePhotoActivity extends BaseActivity implements UserInfoView, UploadViewCallback, View.OnClickListener {

    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView registerTimeView;
    private ImageView serviceIcon;
    private UserInfo userInfo;
    private RecyclerView photoRecyclerView;
    private ProfilePhotoAdapterForActivity photoAdapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the header shows the cached session user; showUserInfo
        // later refreshes only the photo grid, not the header.
        userInfo = UserSession.getUser();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_photo);

        toolbar = this.findViewById(R.id.tool_bar);
        this.toolbar.setTitle(R.string.jya_profile_info);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();

        // Must follow initViews, because showUserInfo calls photoAdapter.notifyDataSetChanged and
        // photoAdapter is only created there.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Asks for fresh user info. The result comes back through showUserInfo, onRequestFailed
        // or showError.
        UserInfoPresenter presenter = new UserInfoPresenter(this);
        // Passes this activity as both view and first argument, along with the current user id and
        // the push message type list from MessageTypeLists.
        presenter.loadUserInfo(this,UserSession.getUserId(), MessageTypeLists.pushMessageTypes());
    }

    @Override
    public void onRequestFailed() {
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    @Override
    public void showUserInfo(final UserInfo user) {
        // Clearing before adding makes a repeated response replace the shared list rather than
        // append to it; the adapter is notified only after both steps.
        LifePhotoManager.getInstance().clear();
        LifePhotoManager.getInstance().addAll(user.lifePhotos);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // Shows the error text from the presenter briefly, with no retry.
        showToast(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar_layout) {
            PhotoUploadManager uploadManager = new PhotoUploadManager(this, this);
            uploadManager.startPicker();
        } else if (v.getId() == R.id.iv_info) {
            // Opens the screen registered under the route name ProfileDetailActivity.
            RouteIntentBuilder.build("ProfileDetailActivity").go(this);
        }
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        findViewById(R.id.avatar_layout).setOnClickListener(this);

        nickNameView = findViewById(R.id.tv_nick_name);
        registerTimeView = findViewById(R.id.tv_register_time);
        serviceIcon = findViewById(R.id.iv_service);
        findViewById(R.id.iv_info).setOnClickListener(this);

        // 填充基础信息
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(userInfo.name).skipMemoryCache(true);
        // The avatar comes from userInfo.name. The in-memory cache is skipped, and
        // DiskCacheStrategy.ALL keeps fetched data on disk for later loads.
        requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The listener returns true, so Glide leaves the target alone. The bitmap is set
                // by hand only if the result is a BitmapDrawable that is not recycled.
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        avatarView.setImageBitmap(bitmap);
                    }
                }
                return true;
            }
        });
        requestBuilder.into(avatarView);

        // The nickname view takes userInfo.avatar; the date row uses userInfo.lastActiveTime
        // formatted as yyyy.MM.dd.
        nickNameView.setText(userInfo.avatar);

        registerTimeView.setText(getString(R.string.jya_register_time_colon) + " " + DateUtils2.formatDate(userInfo.lastActiveTime, "yyyy.MM.dd"));

        // The member badge image is chosen by MemberIconUtils from userInfo.income.
        serviceIcon.setImageResource(MemberIconUtils.getMemberIcon(userInfo.income));

        // Empties the shared photo list before the adapter is attached, so photos left from an
        // earlier screen or user are not shown before the request answers.
        LifePhotoManager.getInstance().clear();
        photoRecyclerView = findViewById(R.id.rv_profile_photo);
        // Three columns: for example, seven photos fill rows of 3, 3 and 1.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        photoAdapter = new ProfilePhotoAdapterForActivity(this);
        photoRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void onUploadPhotoSuccess(String url) {
        // Closes the loading dialog opened through needShowLoading before showing the url.
        dismissLoading();
        showToast(url, Toast.LENGTH_LONG);

        Logger.info("url=====" + UserSession.getUser().name);

        // Reads the avatar source from UserSession again instead of the userInfo field, so
        // whatever the session holds after the upload is what gets loaded.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(UserSession.getUser().name).skipMemoryCache(true);

        requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        avatarView.setImageBitmap(bitmap);
                    }
                }
                return true;
            }
        });

        requestBuilder.into(avatarView);
    }

    @Override
    public void onUploadPhotoFail(String message) {
        // Ends the loading state and shows the failure message.
        dismissLoading();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Subscriber(tag = "com.cyvaza.abroad.action.update.photo")
    public void updateLifePhoto(String type) {
        Logger.info("updateLifePhoto=====");

        // Only redraws from the data already held; nothing is fetched here.
        photoAdapter.notifyDataSetChanged();
    }
}
