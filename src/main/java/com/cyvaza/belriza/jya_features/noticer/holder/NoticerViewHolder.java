/*
 * Binds one UserInfo row of the notice list. It loads an image from the row's name field into the
 * round avatar and shows the avatar field as the nickname. It builds an age, height and
 * constellation line, and styles a follow toggle from hasPhoto. A tap on the avatar or the row
 * opens the profile route. A tap on the toggle hands the row's position and current hasPhoto to
 * the fragment's changeAttention.
 */
package com.cyvaza.belriza.jya_features.noticer.holder;

import com.cyvaza.belriza.jya_features.R;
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
import com.cyvaza.belriza.jya_features.noticer.NoticerFragment;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * 关注列表项，带"关注"按钮
 */
public class NoticerViewHolder extends MageViewHolderForFragment<NoticerFragment, UserInfo> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.holder_focuser;

    private LinearLayout itemLayout;

    private CircleImageView avatar;

    private TextView nickname;

    private TextView desc;

    private TextView tvFollow;


    public NoticerViewHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void findViews() {

        // Casts assume the holder_focuser layout uses these widget types for these ids; a mismatch
        // throws ClassCastException when the holder is built.
        itemLayout = (LinearLayout) findViewById(R.id.ll_item);
        avatar = (CircleImageView) findViewById(R.id.holder_avatar);
        nickname = (TextView) findViewById(R.id.holder_nickname);
        desc = (TextView) findViewById(R.id.holder_desc);
        tvFollow = (TextView) findViewById(R.id.tv_follow);

        // 设置监听器
        avatar.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        Glide.with(getFragment())
                .load(getData().name)
                .centerCrop()
                .error(R.drawable.error_zwzp_m)
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatar);
        // The nickname text is read from the avatar field, as the code stands.
        nickname.setText(getData().avatar);
        int userAge = getData().age;
        String ageUnit = getString(R.string.jya_user_age_unit);
        String height = getData().mobile;
        String heightUnit = getString(R.string.jya_height_unit_cm);
        String job = ProfileOptions.constellationCode(getFragment().getContext(), getData().verifyState);
        // Joins three parts with " | ". For example, age 25 and mobile "170" give "25" + age unit
        // + " | 170" + cm unit + " | " + constellation text.
        desc.setText(userAge + ageUnit + " | " + height + heightUnit + " | " + job);
        // The toggle is selected only when hasPhoto is false, so the selected style goes with the
        // "follow" label and the plain style goes with "followed".
        tvFollow.setSelected(!getData().hasPhoto);
        if (getData().hasPhoto) {
            tvFollow.setText(R.string.jya_user_followed);
        } else {
            tvFollow.setText(R.string.jya_user_follow);
        }
    }

    /**
     * 处理item的点击事件
     *
     * @param v 被点击的布局控件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.holder_avatar || v.getId() == R.id.ll_item) {
            RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
            builder.putExtra("toUid", getData().uid);
            // Sends the row's adapter position under noticeListPosition, so the profile screen can
            // refer back to this row.
            builder.putExtra("noticeListPosition", getAdapterPosition());
            builder.go(getFragment());
        }
        // This is a separate if rather than an else. The ids differ, so at most one branch runs
        // for any click.
        if (v.getId() == R.id.tv_follow) {
            // Passes the current hasPhoto, not the new value; the fragment decides what to change.
            getFragment().changeAttention(getAdapterPosition(), getData().hasPhoto);
        }
    }
}
