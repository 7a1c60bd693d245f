/*
 * Binds the header of the personal dynamics list from the first UserInfo entry in the shared
 * UserInfoManager cache, so that entry must be stored before loadData runs or the header stays
 * unfilled. findViews looks up the child views and makes this holder the click listener for the
 * avatar and the follow button. loadData fills those views. onClick reads the same cached entry
 * again and either toggles following through the owning fragment's presenters or opens the profile
 * route with the user's uid.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.PerDnmcListFragment;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.UserInfoManager;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.MemberIconUtils;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * <p>Title:个人中心动态列表顶部信息栏</p>
 */
public class PerDnmcDtHeader extends MageViewHolderForFragment<PerDnmcListFragment, UserInfo> implements View.OnClickListener
{
    public final static int LAYOUT_ID = R.layout.jya_layout_per_dnmc_header;

    /**
     * 用户头像
     */
    private CircleImageView circleAvatar;

    /**
     * 关注按钮
     */
    private TextView tvFollow;

    /**
     * 基础信息
     */
    private TextView tvInfo;

    /**
     * 服务等级
     */
    private ImageView ivService;

    /**
     * 性别
     */
    private ImageView ivSex;

    /**
     * 注册时间
     */
    private TextView tvRegisterTime;

    public PerDnmcDtHeader(@NonNull Fragment fragment, @NonNull View itemView)
    {
        super(fragment, itemView);
    }

    @Override
    public void findViews()
    {
        circleAvatar = findViewById(R.id.circle_avatar);
        tvFollow = findViewById(R.id.tv_follow);
        tvInfo = findViewById(R.id.tv_info);
        tvRegisterTime = findViewById(R.id.tv_register_time);

        ivService= findViewById(R.id.iv_service);
        ivSex = findViewById(R.id.iv_sex);

        circleAvatar.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
    }

    @Override
    public void loadData()
    {
        // Returns without touching any view when the cache is empty or its first slot is null, so
        // the views keep whatever they showed before.
        if(UserInfoManager.getInstance().getSize() <= 0 || UserInfoManager.getInstance().get(0) == null)
        {
            return;
        }

        UserInfo userInfo = UserInfoManager.getInstance().get(0);

        loadImage(circleAvatar, userInfo.name);
        tvInfo.setText(userInfo.avatar);
        // The register-time label is the resource prefix followed by lastActiveTime formatted as a
        // UTC date.
        tvRegisterTime.setText(getString(R.string.jya_register_time_colon) + translateTimeStamp(userInfo.lastActiveTime));

        // hasPhoto picks the follow state: true shows the followed text with the button
        // unselected, and false shows the follow text with it selected.
        if (userInfo.hasPhoto)
        {
            tvFollow.setSelected(false);
            tvFollow.setText(R.string.jya_user_followed);
        }
        else
        {
            tvFollow.setSelected(true);
            tvFollow.setText(R.string.jya_user_follow);
        }

        // MemberIconUtils maps the income value to the service-level icon resource.
        ivService.setImageResource(MemberIconUtils.getMemberIcon(userInfo.income));

        // Only the exact string "m" picks the male icon; any other value, including null, falls
        // back to the female icon.
        if("m".equals(userInfo.city))
        {
            ivSex.setImageResource(R.drawable.icon_sex_male);
        }
        else
        {
            ivSex.setImageResource(R.drawable.icon_sex_female);
        }


    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.tv_follow)
        {
            // The guard is repeated here because a click can arrive after the cache has been
            // emptied since loadData ran.
            if(UserInfoManager.getInstance().getSize() <= 0 || UserInfoManager.getInstance().get(0) == null)
            {
                return;
            }

            UserInfo userInfo = UserInfoManager.getInstance().get(0);

            // The same hasPhoto flag that set the button text decides the action. True calls the
            // follow presenter to unfollow, and false calls the user presenter to follow, both
            // keyed by uid.
            if (userInfo.hasPhoto)
            {
                // 已关注则取消关注
                getFragment().getFollowPresenter().unfollowFromFragment(getFragment(), userInfo.uid);
            }
            else
            {
                // 未关注则添加关注
                getFragment().getUserPresenter().followFromFragment(getFragment(), userInfo.uid);
            }
        }
        else if (view.getId() == R.id.circle_avatar)
        {

            if(UserInfoManager.getInstance().getSize() <= 0 || UserInfoManager.getInstance().get(0) == null)
            {
                return;
            }

            // 跳转到用户详情页
            RouteBuilder routeBuilder = RouteIntentBuilder.build("OtherProfileActivity");
            // The profile route receives the cached user's uid under the toUid extra.
            routeBuilder.putExtra("toUid", UserInfoManager.getInstance().get(0).uid);
            routeBuilder.go(getFragment());
        }
    }


    /**
     * Formats a millisecond epoch value in UTC with the pattern yyyy.MM.dd, so 0 yields 1970.01.01
     * and 86400000 yields 1970.01.02 whatever the device time zone.
     */
    private String translateTimeStamp(long timeStamp)
    {
        return DateFormatUtils.formatUTC(timeStamp, "yyyy.MM.dd");
    }

}
