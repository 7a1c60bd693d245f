/*
 * Binds one user row in a fragment list: loadData fills the avatar, nickname, a summary line and a
 * follow button from the row's UserInfo. Clicks either open that user's profile or hand the follow
 * toggle back to the owning FocuserFragment. findViews must run before loadData and onClick,
 * because it assigns the view fields and registers this holder as the click listener for the
 * avatar, the whole row and the follow button.
 */
package com.cyvaza.belriza.jya_features.focuser.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.focuser.FocuserFragment;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

public class FocuserViewHolder extends MageViewHolderForFragment<FocuserFragment, UserInfo> implements View.OnClickListener {

    // 布局
    public static final int LAYOUT_ID = R.layout.holder_focuser;
    private CircleImageView avatar;
    private TextView nickname;
    private TextView desc;
    private TextView tvFollow;
    private LinearLayout itemLayout;

    public FocuserViewHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void findViews() {
        itemLayout = (LinearLayout) findViewById(R.id.ll_item);
        avatar = (CircleImageView) findViewById(R.id.holder_avatar);
        nickname = (TextView) findViewById(R.id.holder_nickname);
        desc = (TextView) findViewById(R.id.holder_desc);
        tvFollow = (TextView) findViewById(R.id.tv_follow);

        avatar.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // 头像
        Glide.with(getFragment())
                .load(getData().name)
                .centerCrop()
                .error(R.drawable.error_zwzp_m)
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatar);

        nickname.setText(getData().avatar);

        // 年龄，身高，星座
        int user_age = getData().age;
        String age_unit = getString(R.string.jya_user_age_unit);
        String height = getData().mobile;
        String height_unit = getString(R.string.jya_height_unit_cm);
        String constellation = ProfileOptions.constellationCode(getFragment().getContext(), getData().verifyState);
        // Joins three parts with " | ". For example, age 25 and mobile "170" give "25" + age unit
        // + " | 170" + cm unit + " | " + the constellation text for verifyState.
        desc.setText(user_age + age_unit + " | " + height + height_unit + " | " + constellation);

        // The button is selected only when hasPhoto is false, the not-yet-followed state, and its
        // label below follows the same flag.
        tvFollow.setSelected(!getData().hasPhoto);
        // 已关注
        if (getData().hasPhoto) {
            tvFollow.setText(R.string.jya_user_followed);
            // 未关注
        } else {
            tvFollow.setText(R.string.jya_user_follow);
        }

    }

    @Override
    public void onClick(View v) {
        /* 查看个人资料 */
        if (v.getId() == R.id.holder_avatar || v.getId() == R.id.ll_item) {
            RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
            builder.putExtra("toUid", getData().uid);
            builder.go(getFragment());
        }

        if (v.getId() == R.id.tv_follow) {
            // Passes the row's adapter position and its current hasPhoto flag, so the fragment can
            // choose between follow and unfollow and knows which row to refresh.
            getFragment().followUser(getAdapterPosition(), getData().hasPhoto);
        }
    }
}
