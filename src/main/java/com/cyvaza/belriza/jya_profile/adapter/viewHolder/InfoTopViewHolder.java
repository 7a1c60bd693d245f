/*
 * Binds the header of another user's profile page from the OwnerDetail's UserInfo, showing the
 * nickname text and colour, a privilege image, the sex icon, the location and age line, the follow
 * and fans counts, the last-login time and the online-remind label. findViews must run before
 * loadData, because it caches the views and the layout's original last-login text. Clicks on
 * follow and online-remind read the userInfo flags set by the last loadData and pass the adapter
 * position to follow/unfollow or add/cancelOnlineRemind. Clicks on the counts and rows call
 * jumpToPage with a fixed page number.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.DateUtils2;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

/**
 * @describe 简介信息ViewHolder
 */

public class InfoTopViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.jya_profile_item_info_top;

    public TextView tvFollow;
    /**
     * 用户基本信息
     */
    public UserInfo userInfo = new UserInfo();
    private TextView tvNickname;
    private ImageView ivPrivilege;
    private ImageView ivSex;
    private TextView tvLocation;
    private TextView tvFollowCount;
    private TextView tvFansCount;
    private RelativeLayout whoLikeHimLayout;
    private RelativeLayout lastLoginLayout;
    private RelativeLayout onlineRemindLayout;
    private TextView tvWhoLikeHim;
    private TextView tvLastLogin;
    private CharSequence lastLoginDefaultText;
    public TextView tvOnlineRemind;

    public InfoTopViewHolder(@NonNull Activity activity, @NonNull View rootView) {
        super(activity, rootView);
    }

    @Override
    public void findViews() {
        tvNickname = findViewById(R.id.tv_nickname);
        ivPrivilege = findViewById(R.id.iv_new_profile_privilege);
        ivSex = findViewById(R.id.iv_sex);
        tvLocation = findViewById(R.id.tv_location);
        tvFollow = findViewById(R.id.tv_follow);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        whoLikeHimLayout = findViewById(R.id.who_like_him_layout);
        lastLoginLayout = findViewById(R.id.last_login_layout);
        onlineRemindLayout = findViewById(R.id.online_remind_layout);
        tvWhoLikeHim = findViewById(R.id.tv_who_like_him);
        tvLastLogin = findViewById(R.id.tv_last_login);
        // Captured before any loadData sets text, so a recycled holder whose next user has no
        // birthday can restore the layout's own placeholder.
        lastLoginDefaultText = tvLastLogin.getText();
        tvOnlineRemind = findViewById(R.id.tv_online_remind);

        tvFollow.setOnClickListener(this);
        findViewById(R.id.tv_follow_title).setOnClickListener(this);
        tvFollowCount.setOnClickListener(this);
        findViewById(R.id.tv_fans_title).setOnClickListener(this);
        tvFansCount.setOnClickListener(this);
        whoLikeHimLayout.setOnClickListener(this);
        lastLoginLayout.setOnClickListener(this);
        onlineRemindLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        userInfo = getData().getUser();
        tvNickname.setText(userInfo.avatar);
        // The nationality field is used as a colour. A bare hex such as "ff3366" gets a "#" prefix
        // before parsing, while "#ff3366" is parsed as given. When the field is empty, the
        // previous colour is left in place.
        if (!TextUtils.isEmpty(userInfo.nationality)) {
            if (!userInfo.nationality.startsWith("#")) {
                tvNickname.setTextColor(Color.parseColor("#" + userInfo.nationality));
            } else {
                tvNickname.setTextColor(Color.parseColor(userInfo.nationality));
            }
        }

        if (!TextUtils.isEmpty(userInfo.visaStatus)) {
            ivPrivilege.setVisibility(View.VISIBLE);
            loadImage(ivPrivilege, userInfo.visaStatus);
        } else {
            ivPrivilege.setVisibility(View.GONE);
        }
        // Exactly "m" selects the _m icon and jya_no_name_001. Any other value, null included,
        // selects the _f icon and jya_no_name_004.
        if ("m".equals(userInfo.city)) {
            ivSex.setImageResource(R.drawable.jya_profile_icon_sex_m);
            tvWhoLikeHim.setText(R.string.jya_no_name_001);
        } else {
            tvWhoLikeHim.setText(R.string.jya_no_name_004);
            ivSex.setImageResource(R.drawable.jya_profile_icon_sex_f);
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.delete(0, stringBuilder.length());
        // The region name always leads. The state (from school) and the city (from avatarUrl) are
        // each appended after a space only when non-empty and not "0". For example, a region "A"
        // with state "B" and city "0" gives "A B".
        stringBuilder.append(RegionRepository.getInstance().getRegionName(userInfo.company));
        if (!StringUtils.isEmpty(userInfo.school) && !"0".equals(userInfo.school)) {
            String stateName = RegionRepository.getInstance().getStateName(userInfo.school);
            stringBuilder.append(" ");
            stringBuilder.append(stateName);
        }
        if (!StringUtils.isEmpty(userInfo.avatarUrl) && !"0".equals(userInfo.avatarUrl)) {
            String cityName = RegionRepository.getInstance().getCityName(userInfo.avatarUrl);
            stringBuilder.append(" ");
            stringBuilder.append(cityName);
        }
        String result = stringBuilder.toString();
        // With no location text the line shows only the age. Otherwise it becomes for example "A B
        // I 25".
        if (StringUtils.isEmpty(stringBuilder.toString())) {
            tvLocation.setText(String.valueOf(userInfo.age));
        } else {
            tvLocation.setText(result +  " I " + userInfo.age);
        }

        // When hasPhoto is true, the button shows the followed text and is unselected. onClick
        // uses the same flag to choose between unfollow and follow.
        if (userInfo.hasPhoto) {
            tvFollow.setSelected(false);
            tvFollow.setText(R.string.jya_user_followed);
        } else {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.jya_user_follow);
        }

        tvFollowCount.setText(String.valueOf(userInfo.heightRange));
        tvFansCount.setText(String.valueOf(userInfo.ageRange));
        if (!TextUtils.isEmpty(userInfo.birthday)) {
            // birthday is parsed as a number and multiplied by 1000, so it is treated as seconds
            // and turned into milliseconds for formatDate.
            String format = DateUtils2.formatDate(Long.parseLong(userInfo.birthday) * 1000, "yyyy-MM-dd HH:mm");
            tvLastLogin.setText(format);
        } else {
            tvLastLogin.setText(lastLoginDefaultText);
        }
        tvOnlineRemind.setText(userInfo.isFriend ? R.string.jya_no_name_007 : R.string.jya_login_remind);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_follow) {
            if (userInfo.hasPhoto) {
                getActivity().unfollow(getAdapterPosition());
            }else {
                getActivity().follow(getAdapterPosition());
            }
        } else if(id == R.id.tv_follow_count || id == R.id.tv_follow_title) {
            getActivity().jumpToPage(2);
        } else if (id == R.id.tv_fans_count || id == R.id.tv_fans_title) {
            getActivity().jumpToPage(3);
        } else if (id == R.id.who_like_him_layout) {
            getActivity().jumpToPage(1);
        } else if (id == R.id.last_login_layout) {
            // The page-4 jump happens only while no last-login time is shown. Once a time exists,
            // the click does nothing.
            if (TextUtils.isEmpty(userInfo.birthday)) {
                getActivity().jumpToPage(4);
            }
        } else if (id == R.id.online_remind_layout) {
            if (userInfo.isFriend) {
                getActivity().cancelOnlineRemind(getAdapterPosition());
            } else {
                getActivity().addOnlineRemind(getAdapterPosition());
            }
        }
    }
}
