/*
 * Runs the signed-in user's own profile page. It first fills the name, VIP badge, register time
 * and avatar from the cached session user, then asks UserInfoPresenter for fresh data, which
 * returns through showUserInfo and rewrites the counters. Each section tap either hands a go-code
 * JSON to GoLinkUtil, opens a named route through RouteIntentBuilder, or starts an activity
 * directly. Red dots mirror three SharedPrefsHelper flags, read in onActivityCreated and again on
 * each red-dot broadcast. The EventBus subscription and the receiver are set up in initViews and
 * dropped in onDestroy.
 */
package com.cyvaza.belriza.jya_profile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DateUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploadManager;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadViewCallback;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ApiUrlBuilder;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.SignCenterActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.UpdateDatingStatusActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerItemGroup;
import com.cyvaza.belriza.jya_profile.photo.OwnerItemGroupManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * dec 我的(个人中心页)首页
 */
public class PersonalCenterFragment extends BaseFragment implements UserInfoView, UploadViewCallback {

    /**
     * Starts as an empty object so it is never null before initViews swaps in the session user;
     * showUserInfo later replaces it with the fetched copy.
     */
    public UserInfo userInfo = new UserInfo();

    private TextView regTimeText;//注册时间
    private TextView nameText;//昵称
    private TextView fansCountText;//粉丝数量
    private TextView followCountText;//关注数量
    private ImageView privilegeImage;//特权图标
    private TextView dynamicCountText;//动态数量
    private CircleImageView avatarImage;//头像


    private LinearLayout recordLayout;//我的资料Layout

    private LinearLayout informationLayout;//我的信息Layout
    private LinearLayout albumLayout;//相册Layout
    private LinearLayout visitLayout;//来访Layout
    private LinearLayout dynamicLayout;//我的动态Layout
    private LinearLayout privilegeLayout;//我的特权Layout
    private LinearLayout arrowLayout;//我的箭头Layout
    private LinearLayout followLayout;//关注Layout
    private RelativeLayout fansLayout;//粉丝Layout
    private LinearLayout feedbackLayout;//用户反馈Layout
    private LinearLayout friendsLayout;//征友宣言
    private LinearLayout setupLayout;//设置Layout


    //小圆点
    private TextView visitRedDot2;
    private TextView visitRedDot1;
    private TextView visitRedDot3;
    private TextView visitRedDot4;


    // 请求当前用户资料
    private void requestUserInfo() {
        // A new presenter is made on every call, so the first load and both EventBus handlers each
        // issue their own request; the reply arrives in showUserInfo, and needShowLoading shows
        // the spinner meanwhile.
        new UserInfoPresenter(this)
                .loadUserInfo(this, UserSession.getUserId(), MessageTypeLists.mediaMessageTypes());
    }


    @Override
    public void needShowLoading() {
        showLoading();
    }

    /**
     * Left empty: on failure the page keeps whatever initViews or an earlier showUserInfo put on
     * it.
     */
    @Override
    public void onRequestFailed() {

    }

    /**
     * The message is dropped; no toast or view change follows.
     */
    @Override
    public void showError(String errorMessage) {

    }

    /**
     * Created and registered on the host activity in initViews, and unregistered in onDestroy.
     */
    private RedDotReceiver redDotReceiver;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the dot views found in initViews, so that must have run first. Who-looked-at-me
        // drives visitRedDot2, who-liked-me visitRedDot1 and who-followed-me visitRedDot3;
        // RedDotReceiver repeats the same checks so the dots are right at start and after each
        // broadcast.
        if (SharedPrefsHelper.getWhoLookMe()) {
            visitRedDot2.setVisibility(View.VISIBLE);
        } else {
            visitRedDot2.setVisibility(View.GONE);
        }

        if (SharedPrefsHelper.getWhoLikeMe()) {
            visitRedDot1.setVisibility(View.VISIBLE);
        } else {
            visitRedDot1.setVisibility(View.GONE);
        }

        if (SharedPrefsHelper.getWhoFollowMe()) {
            visitRedDot3.setVisibility(View.VISIBLE);
        } else {
            visitRedDot3.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the two refresh subscribers stop receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if (getActivity() != null) {
            // Must be the same instance registered in initViews; unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            getActivity().unregisterReceiver(redDotReceiver);
        }
    }

    @Override
    public void onUploadPhotoFail(String errorMsg) {
        // Reached through PhotoUploadManager, to which this fragment was passed as callback when
        // the avatar was tapped; the loading view is cleared before the error text is shown as a
        // long toast.
        dismissLoading();
        showToast(errorMsg, Toast.LENGTH_LONG);
    }

    @Override
    public void onUploadPhotoSuccess(String photoUrl) {

        dismissLoading();
        // The returned URL itself is the toast text.
        showToast(photoUrl, Toast.LENGTH_LONG);


        // Loads the session user's name field, the same model initViews uses for the avatar;
        // skipping the memory cache makes Glide bypass any in-memory copy for that model.
        RequestBuilder<Drawable> builder =
                Glide.with(this)
                        .load(UserSession.getUser().name)
                        .skipMemoryCache(true);

        RequestBuilder<Drawable> requestBuilder =
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);

        // Returning true from onResourceReady tells Glide the resource was handled, so Glide does
        // not set it on the target passed to into; the listener puts the bitmap on avatarImage
        // itself.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // 直接在这里获取bitmap
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Only a BitmapDrawable with a live bitmap is applied; any other drawable
                    // type, or a recycled bitmap, leaves the current avatar unchanged even though
                    // true is still returned.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        avatarImage.setImageBitmap(bitmap);
                    }
                }
                return true;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide run its usual failure handling on the target.
                return false;
            }
        });
        // into starts the request; neither listener callback fires until this call.
        requestBuilder.into(avatarImage);


    }

    /**
     * Views must be found before anything below touches them. The page first renders from the
     * cached session user, then requestUserInfo fetches fresh data.
     */
    @Override
    protected void initViews() {

        //注册时间
        regTimeText = (TextView) findViewById(R.id.reg_time);
        //来访小圆点
        visitRedDot2 = (TextView) findViewById(R.id.visit_red_p2);
        visitRedDot3 = (TextView) findViewById(R.id.visit_red_p3);
        visitRedDot4 = (TextView) findViewById(R.id.visit_red_p4);

        visitRedDot1 = (TextView) findViewById(R.id.visit_red_p);

        //粉丝数量
        fansCountText = (TextView) findViewById(R.id.fensi_count);
        //关注数量
        followCountText = (TextView) findViewById(R.id.center_follow_count);
        //昵称
        nameText = (TextView) findViewById(R.id.my_center_name);
        //特权图标
        privilegeImage = (ImageView) findViewById(R.id.my_center_privilege);
        //动态数量
        dynamicCountText = (TextView) findViewById(R.id.center_dynamic_count);
        // 我的资料Layout
        recordLayout = (LinearLayout) findViewById(R.id.cl_record);
        // 来访Layout
        visitLayout = (LinearLayout) findViewById(R.id.cl_visit);
        // 我的信息Layout
        informationLayout = (LinearLayout) findViewById(R.id.cl_information);
        // 相册Layout
        albumLayout = (LinearLayout) findViewById(R.id.cl_album);
        // 我的特权
        privilegeLayout = (LinearLayout) findViewById(R.id.cl_Prerogative);
        //我的箭头Layout
        arrowLayout = (LinearLayout) findViewById(R.id.cl_arrow);
        //征友宣言
        friendsLayout = (LinearLayout) findViewById(R.id.cl_friends);
        //用户反馈
        feedbackLayout = (LinearLayout) findViewById(R.id.cl_Feedback);
        //设置
        setupLayout = (LinearLayout) findViewById(R.id.cl_setup);
        // 动态Layout
        dynamicLayout = (LinearLayout) findViewById(R.id.cl_Dynamic);
        //粉丝Layout
        fansLayout = (RelativeLayout) findViewById(R.id.cl_fensi);
        //关注Layout
        followLayout = (LinearLayout) findViewById(R.id.cl_guanzhu);
        //头像
        avatarImage = (CircleImageView) findViewById(R.id.my_center_nick_img);


        //注册EventBus
        EventBus.getDefault().register(this);
        // Listens for the bottom red-dot action only; RedDotReceiver re-reads the three flags when
        // it arrives.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyvaza.abroad.action.bottom.red.dot");
        redDotReceiver = new RedDotReceiver();
        // Registration is skipped when there is no host activity; onDestroy makes the same check
        // before unregistering.
        if (getActivity() != null) {
            getActivity().registerReceiver(redDotReceiver, intentFilter);
        }


        // Renders from the cached session user first so the page is filled before the network
        // reply; showUserInfo does not touch the name, badge, time or avatar set here.
        userInfo = UserSession.getUser();

        //昵称
        nameText.setText(userInfo.avatar);
        // The nationality string is used as a text colour only when non-empty; Color.parseColor
        // accepts forms such as #RRGGBB and throws IllegalArgumentException on anything else.
        if (!TextUtils.isEmpty(userInfo.nationality)) {
            nameText.setTextColor(Color.parseColor(userInfo.nationality));
        }

        //处理VIP标识
        if (!TextUtils.isEmpty(userInfo.visaStatus)) {
            // The badge is made visible and loaded from visaStatus only when that string is
            // non-empty; otherwise the view keeps its layout visibility.
            privilegeImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.visaStatus).into(privilegeImage);
        }
        //设置注册时间
        regTimeText.setText(getActivity().getResources().getString(R.string.jya_register_time_colon) + DateUtils2.formatDate(userInfo.lastActiveTime, "yyyy-MM-dd"));

        // centerCrop fills the circular view, and the placeholder shows until the image loads.
        Glide.with(getActivity()).load(userInfo.name).centerCrop().placeholder(R.drawable.ic_default_avatar).into(avatarImage);
        Log.e("aaa", "userInfo.name:" + userInfo.name);


        // Runs after the cached render; the reply lands in showUserInfo and updates the counts and
        // the first owner item.
        requestUserInfo();

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment is passed both as host and as UploadViewCallback, so the outcome
                // returns to onUploadPhotoSuccess or onUploadPhotoFail.
                new PhotoUploadManager(PersonalCenterFragment.this, PersonalCenterFragment.this).
                        startPicker();

            }
        });

        /**
        * 动态列表
        */
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Route code 100302 goes through RouteIntentBuilder rather than the GoLinkUtil
                // payload used by most other entries.
                RouteIntentBuilder.build("100302").go(PersonalCenterFragment.this);

            }
        });


        /**
         * 设置
         */
        setupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Named route jya_setting, opened with no extras.
                RouteBuilder builder = RouteIntentBuilder.build("jya_setting");
                builder.go(PersonalCenterFragment.this);
            }
        });


        /**
         * 关注
         */
        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转 我关注的人
                try {
                    // Go-link payload: go holds the target code, 100700 here, and link is left
                    // empty; the object is handed to GoLinkUtil.processGoLink2.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("go", "100700");
                    jsonObject.put("link", "");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, jsonObject);

                } catch (JSONException e) {
                    // put declares JSONException, hence the try; if thrown, only the trace is
                    // printed and no page opens.
                    e.printStackTrace();
                }

            }
        });


        /**
         * 粉丝
         */
        fansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转 我的粉丝
                try {
                    // Same payload shape as the follow entry, with code 100800.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("go", "100800");
                    jsonObject.put("link", "");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        /**
         * 我的箭头
         */
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Only go is sent here, code 100900, with no link key, unlike the follow and
                    // fans payloads.
                    JSONObject object = new JSONObject();
                    object.put("go", "100900");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        /**
         * 我的资料
         */
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Also go-only, with code 100600.
                    JSONObject object = new JSONObject();
                    object.put("go", "100600");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 来访
         */
        visitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Code 100907 with an empty link, the same shape as follow and fans.
                    JSONObject object = new JSONObject();
                    object.put("go", "100907");
                    object.put("link", "");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        /**
         * 我的信息
         */
        informationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Code 130100 with an empty link.
                    JSONObject object = new JSONObject();
                    object.put("go", "130100");
                    object.put("link", "");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 更多照片
         */
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Code 130102 with an empty link.
                    JSONObject object = new JSONObject();
                    object.put("go", "130102");
                    object.put("link", "");
                    GoLinkUtil.processGoLink2(PersonalCenterFragment.this, object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        /**
         * 用户反馈
         */
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the browser route with the feedback URL from ApiUrlBuilder, the localized
                // feedback title, and keepTitle set to true.
                RouteBuilder builder = RouteIntentBuilder.build("jya_browser");
                builder.putExtra("url", ApiUrlBuilder.getFeedbackUrl());
                builder.putExtra("title", getActivity().getResources().getString(R.string.jya_setting_feedback));
                builder.putExtra("keepTitle", true);
                builder.go(PersonalCenterFragment.this);
            }
        });


        /**
         * 征友宣言
         */
        friendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到更新约会状态页面
                Intent updateDatingStatusIntent = new Intent(getActivity(), UpdateDatingStatusActivity.class);
                // Started as a plain explicit Intent on the host activity, not through the router.
                getActivity().startActivity(updateDatingStatusIntent);

            }
        });


        /**
         * 我的特权
         */
        privilegeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 跳转到签到中心页面
                Intent signCenterIntent = new Intent(getActivity(), SignCenterActivity.class);
                // Also an explicit Intent on the host activity, here to SignCenterActivity.
                getActivity().startActivity(signCenterIntent);

            }
        });

    }


    @Override
    protected int getLayoutId() {
        // This layout must hold every id looked up in initViews, or the calls on those views there
        // fail.
        return R.layout.fragment_personal_center_new;
    }


    // 更新页面
    @Subscriber(tag = "DynamicDetailActivity.add")
    public void updatePersonalCenter(String mode) {
        // The mode argument is ignored; any post with this tag triggers a full user-info reload.
        requestUserInfo();
    }


    // 更新页面
    @Subscriber(tag = "MyDynamicList.delete")
    public void updatePersonalCenterByDelete(String mode) {
        // Same reload, for the delete tag.
        requestUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

        // The session user id is written onto the reply before it replaces the field, so after
        // this userInfo.uid matches the signed-in user.
        userInfo.uid = UserSession.getUserId();
        this.userInfo = userInfo;

        // Touches the shared owner group list only when there is a first group with at least one
        // item; then item 0 is marked checked and titled with the signature, e.g. one group of
        // three items gets item 0 changed and items 1 and 2 left alone.
        if (OwnerItemGroupManager.getInstance().getSize() > 0) {
            if (OwnerItemGroupManager.getInstance().get(0).getItems().size() > 0) {

                OwnerItemGroup group = OwnerItemGroupManager.getInstance().get(0);
                group.getItems().get(0).setChecked(true);
                group.getItems().get(0).setTitle(userInfo.signature);

            }
        }
        // Appending an empty string turns the value into text before setText.
        fansCountText.setText(userInfo.ageRange + "");//更新 我的粉丝数量
        followCountText.setText(userInfo.heightRange + "");//更新 我关注的数量


        // The dynamic count is written only when circles is non-null; otherwise the previous text
        // stays.
        if (userInfo.circles != null) {
            dynamicCountText.setText(userInfo.level + ""); //更新我的动态数量
        }
    }


    /**
     * An inner class, so it reaches the fragment's dot views directly.
     */
    private class RedDotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 是否有小红点
            if ("com.cyvaza.abroad.action.bottom.red.dot".equals(intent.getAction())) {
                // Same flag-to-dot mapping as onActivityCreated.
                if (SharedPrefsHelper.getWhoLookMe()) {
                    visitRedDot2.setVisibility(View.VISIBLE);
                } else {
                    visitRedDot2.setVisibility(View.GONE);
                }

                if (SharedPrefsHelper.getWhoLikeMe()) {
                    visitRedDot1.setVisibility(View.VISIBLE);
                } else {
                    visitRedDot1.setVisibility(View.GONE);
                }
                if (SharedPrefsHelper.getWhoFollowMe()) {
                    visitRedDot3.setVisibility(View.VISIBLE);
                } else {
                    visitRedDot3.setVisibility(View.GONE);
                }

                int count = intent.getIntExtra("isHave", 0);

            }
        }

    }
}
