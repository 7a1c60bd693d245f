/*
 * Shows the signed-in user's cached profile header (avatar, nickname text and a formatted date)
 * above a two-page tab pager, and lets the user replace the avatar. onCreate reads the user from
 * UserSession first, sets up the toolbar, then initViews fills the header and builds the pager
 * from the fragments list. Tapping the avatar area starts PhotoUploadManager with this activity as
 * its callback. The upload result comes back through onUploadPhotoSuccess or onUploadPhotoFail,
 * which end the loading state started in needShowLoading. The fragments field is shared by the
 * pager adapter and onBackPressed, which relies on index 1 holding a ProfileFragment.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DateUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.fragment.ProfileFragment;
import com.cyvaza.belriza.jya_profile.fragment.ProfilePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人信息编辑页面
 *
 * */
public class ProfileDetailActivityTabLayout extends BaseActivity implements UploadViewCallback, View.OnClickListener {

    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView registerTimeView;
    private UserInfo userInfo;
    private Toolbar toolbar;
    private List<Fragment> fragments;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so userInfo is set before initViews uses its fields; the
        // header shows the session user as it was when the page was created.
        userInfo = UserSession.getUser();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detai_tab_layout);

        toolbar = this.findViewById(R.id.tool_bar);
        this.toolbar.setTitle(R.string.jya_profile_info);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Routes the toolbar's up arrow through onBackPressed, so the same profile refresh runs as
        // for the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        findViewById(R.id.avatar_layout).setOnClickListener(this);

        nickNameView = findViewById(R.id.tv_nick_name);
        registerTimeView = findViewById(R.id.tv_register_time);

        // 填充基础信息
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(userInfo.name).skipMemoryCache(true);

        // skipMemoryCache(true) with DiskCacheStrategy.ALL makes Glide bypass its in-memory cache,
        // so the avatar loaded from userInfo.name comes from the disk cache or the source rather
        // than an earlier in-memory copy.
        requestBuilder = requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide apply its normal failure handling to avatarView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning true below tells Glide the listener has handled the result, so Glide
                // does not put the drawable into avatarView itself. Only a BitmapDrawable with a
                // live bitmap is shown; any other drawable type leaves the view unchanged.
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

        // The nickname view is filled from userInfo.avatar. The date line below takes
        // userInfo.lastActiveTime in yyyy.MM.dd form, after the register-time label.
        nickNameView.setText(userInfo.avatar);

        registerTimeView.setText(getString(R.string.jya_register_time_colon) + " " + DateUtils2.formatDate(userInfo.lastActiveTime, "yyyy.MM.dd"));

        // Order matters: the photo page is index 0 and the ProfileFragment is index 1, which
        // onBackPressed casts to; the titles below follow the same order.
        fragments = new ArrayList<>();
        fragments.add(ProfilePhotoFragment.newInstance());
        fragments.add(ProfileFragment.newInstance());

        viewPager = findViewById(R.id.view_pager_profile);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.jya_profile_photo));
        titles.add(getString(R.string.jya_profile_info));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // setupWithViewPager rebuilds the tabs from the adapter, so the visible titles come from
        // TabPagerAdapter.getPageTitle and follow page swipes. MODE_FIXED spreads the two tabs
        // across the width.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onBackPressed() {
        // Asks the ProfileFragment at index 1 to refresh before leaving; the size check skips this
        // when initViews has not filled the list.
        if (fragments != null && fragments.size() >= 2) {
            ((ProfileFragment) fragments.get(1)).refreshData();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar_layout) {
            // A new manager is made for each tap. This activity is both host and
            // UploadViewCallback, so needShowLoading and both upload results come back here.
            PhotoUploadManager uploadManager = new PhotoUploadManager(this, this);
            uploadManager.startPicker();
        }
    }

    /**
     * Pages are backed by the fragment list passed in rather than created per position;
     * FragmentStatePagerAdapter may destroy and later restore the state of off-screen pages.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments = null;
        private List<String> titles = null;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            // Falls back to a fresh photo fragment when the list is null or empty; otherwise
            // position i must be within the list.
            if (fragments != null && fragments.size() > 0) {
                return fragments.get(i);
            }
            return ProfilePhotoFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two fragments and two titles initViews adds; a longer or
            // shorter list would not change the page count.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Example: position 1 returns the second title added in initViews. A null or empty
            // titles list gives an empty tab label.
            if (titles != null && titles.size() > 0) {
                return titles.get(position);
            }
            return "";
        }
    }

    @Override
    public void onUploadPhotoSuccess(String url) {
        // Ends the loading state begun in needShowLoading, then shows the returned url in a long
        // toast.
        dismissLoading();
        showToast(url, Toast.LENGTH_LONG);

        Logger.info("url=====" + UserSession.getUser().name);

        // Reloads the avatar from the session's current user rather than the userInfo field read
        // in onCreate. It uses the same cache settings and bitmap-only listener as initViews.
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
        // Ends the loading state and shows the failure message for the long duration.
        dismissLoading();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
