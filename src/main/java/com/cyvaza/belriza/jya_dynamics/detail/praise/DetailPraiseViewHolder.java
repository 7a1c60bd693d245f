/*
 * Shows one praise entry as an avatar, a name line and a date line, and opens a dynamic list when
 * the avatar is tapped. The framework calls findViews to look up the views and attach the click
 * listener, then loadData with the bound DynamicPraiseBean. onClick reads the same bound bean to
 * choose which page to open.
 */
package com.cyvaza.belriza.jya_dynamics.detail.praise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.PraiseInfoFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.my.MyDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

/**
 * 动态详情-点赞列表的ViewHolder
 */
public class DetailPraiseViewHolder extends MageViewHolderForFragment<PraiseInfoFragment, DynamicPraiseBean> implements View.OnClickListener {
    // 布局文件ID
    public static final int LAYOUT_ID = R.layout.jya_item_praise;

    private CircleImageView avatarImg;
    private TextView mNickNameText;
    private TextView mDateText;

    public DetailPraiseViewHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void findViews() {
        // The casts assume the jya_item_praise layout holds these ids with these view types; a
        // mismatch throws ClassCastException here.
        avatarImg = (CircleImageView) this.findViewById(R.id.circle_avatar);
        mNickNameText = (TextView) this.findViewById(R.id.tv_name);
        mDateText = (TextView) this.findViewById(R.id.tv_date);
        // 设置点击事件
        avatarImg.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        loadImage(avatarImg, getData().name);
        mNickNameText.setText(getData().avatar);
        mDateText.setText(getData().praiseTag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.circle_avatar) {
            // An entry without a uid has no page to open, so the tap does nothing.
            if (StringUtils.isEmpty(getData().uid)) {
                return;
            }
            // 跳转到个人动态
            // 判断当前点赞的人是否是自己
            // 如果是自己的动态列表，则跳转到我的动态列表页
            if (getData().uid.equals(UserSession.getUser().uid)) {
                RouteIntentBuilder.create(MyDynamicListActivity.class).go(getFragment());
            } else {
                // 否则跳转到个人动态列表页
                RouteBuilder personalBuilder = RouteIntentBuilder.create(PersonalDynamicListActivity.class);
                // The praiser's uid goes with the route as the "uid" extra.
                personalBuilder.putExtra("uid", getData().uid);
                personalBuilder.go(getFragment());
            }
        }
    }
}
