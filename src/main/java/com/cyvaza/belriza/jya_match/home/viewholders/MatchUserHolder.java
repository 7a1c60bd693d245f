/*
 * Binds a user row onto the card, reading everything from a MatchBean filled by MatchListCallback.
 * The row shows a background image, the name in an optional colour, a one-line summary, a like
 * toggle, a photo counter and a privilege badge. Taps are split by view id: the like icon toggles
 * the bean's online flag and may send a like, the counter opens the life photo screen, and
 * anything else opens the user's profile.
 */
package com.cyvaza.belriza.jya_match.home.viewholders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.utils.DistanceUtil;
import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.home.MatchBean;
import com.cyvaza.belriza.jya_match.home.MatchFragment;
import com.cyvaza.belriza.jya_match.views.FollowHeartView;

import java.io.Serializable;

/**
 * 缘分用户数据的view holder
 */
public class MatchUserHolder extends MageViewHolderForFragment<MatchFragment, MatchBean> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.item_card_view;

    /**
     * 背景照片
     */
    public ImageView ivBkg;

    /**
     * 照片数目
     */
    public TextView tvPicNum;

    /**
     * 关注按钮
     */
    public ImageView ivFollow;

    /*
     * 姓名标签
     */
    TextView tvName;

    /*
     * 年龄、身高等信息标签
     */
    TextView tvInfo;

    /*
     * 个人信息的布局
     */
    LinearLayout layoutInfo;

    /**
     * 特权图标
     */
    private ImageView privilegeIcon;



    public MatchUserHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    /**
     * 根据id查找视图
     */
    @Override
    public void findViews() {
        ivBkg = (ImageView) itemView.findViewById(R.id.iv_bkg);
        tvPicNum = (TextView) itemView.findViewById(R.id.tv_pic_num);
        ivFollow = (ImageView) itemView.findViewById(R.id.iv_follow);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
        layoutInfo = (LinearLayout) itemView.findViewById(R.id.layout_info);
        privilegeIcon = (ImageView) itemView.findViewById(R.id.privilegeIcon);
        // The card, the follow icon and the counter share this listener, and onClick tells them
        // apart by view id.
        itemView.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        tvPicNum.setOnClickListener(this);
    }

    /**
     * 加载用户数据
     */
    @Override
    public void loadData() {
        MatchBean data = getData();
        // 选择背景图片的地址
        if (data.score == 1) {
            loadImage(ivBkg, data.name);
        } else if (StringUtils.isEmpty(data.introduction)) {
            loadImage(ivBkg, data.name);
        } else {
            loadImage(ivBkg, data.introduction);
        }
        tvName.setText(data.nickname);//姓名
        StringBuffer infoBuffer = new StringBuffer();
        // Counts the summary parts appended, which decides whether the constellation is added.
        int subInfoCount = 0;
        if (data.age > 0) {// 显示年龄
            infoBuffer.append(data.age);
            infoBuffer.append(getString(R.string.jya_user_age_unit));
            subInfoCount++;
        }
        // When no height is shown this stays at the end of the age text, so the constellation
        // follows age.
        int heightLengthBeforeAdd = infoBuffer.length();
        //身高
        if (!StringUtils.isEmpty(data.mobile)) {// 显示身高
            infoBuffer.append(" I ");
            infoBuffer.append(data.mobile);
            infoBuffer.append(getString(R.string.jya_height_unit_cm));
            subInfoCount++;
            heightLengthBeforeAdd = infoBuffer.length();//记录追加身高之后的长度
        }
        // A value of exactly "Unknown" is treated like an empty one and adds no distance part.
        if (!StringUtils.isEmpty(data.getNickname()) && !data.getNickname().equals("Unknown")) { // 显示距离
            infoBuffer.append(" I ");
            infoBuffer.append(DistanceUtil.formatDistance(data.getNickname()));
            subInfoCount++;
        }
        // 国籍/地区不为空时显示地区名称
        if (!StringUtils.isEmpty(data.passport)) {
            // A region code that has no name in RegionRepository adds nothing and is not counted.
            String nationality = RegionRepository.getInstance().getRegionName(data.passport);
            if (!StringUtils.isEmpty(nationality)) {
                infoBuffer.append(" I ");
                infoBuffer.append(nationality);
                subInfoCount++;
            }
        }
        // 显示的信息少于4项时，在身高之后插入星座
        if (subInfoCount < 4 && data.verifyState > 0) {
            // Example: age 25, height 170 and a region make three parts, so the constellation goes
            // in right after the height text, before the region. With four parts it is left out.
            // With neither age nor height, the insert lands at index 0, so the text starts with
            // the separator.
            String constellationValue = ProfileOptions.constellationCode(getFragment().getContext(), data.verifyState);
            if (!StringUtils.isEmpty(constellationValue)) {
                infoBuffer.insert(heightLengthBeforeAdd, " I " + constellationValue);
            }
        }
        tvInfo.setText(infoBuffer);
        ivFollow.setVisibility(View.VISIBLE);
        // Re-enabled on each bind, which undoes the disable done when the icon was tapped.
        ivFollow.setEnabled(true);
        // 显示喜欢/不喜欢图片
        if (data.online) {
            ivFollow.setImageResource(R.drawable.ic_match_like);
        } else {
            ivFollow.setImageResource(R.drawable.ic_match_unlike);
        }
        // A count of 0 or 1 hides the counter. Up to 100 the exact number shows, so 100 reads
        // "100" and 101 reads "99+".
        if (data.sortOrder > 1) {// 显示用户的照片数量
            tvPicNum.setVisibility(View.VISIBLE);
            if (data.sortOrder > 100) {
                tvPicNum.setText("99+");
            } else {
                tvPicNum.setText("" + data.sortOrder);
            }
        } else {
            tvPicNum.setVisibility(View.INVISIBLE);
        }
        // 设置姓名文字颜色
        if (!TextUtils.isEmpty(data.nationality)) {
            // nationality must be a colour string that Color.parseColor accepts; anything else
            // throws IllegalArgumentException.
            tvName.setTextColor(Color.parseColor(data.nationality));
        } else {
            tvName.setTextColor(Color.WHITE);
        }

        // 设置特权图标显示
        if (!TextUtils.isEmpty(data.visaStatus)) {
            privilegeIcon.setVisibility(View.VISIBLE);
            loadImage(privilegeIcon, data.visaStatus);
        } else {
            // GONE here, unlike the counter's INVISIBLE, gives the badge's space back to the
            // layout.
            privilegeIcon.setVisibility(View.GONE);
        }

    }


    /**
     * 当点击对应区域
     *
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_follow) {// 当点击了喜欢按钮
            // The icon stays disabled until loadData binds this holder again.
            v.setEnabled(false);//保持某一时间内的互斥性
            if (getData()
                    .online) {
                // Un-liking only flips the flag and the icon locally; no request is sent.
                getData()
                        .online = false;
                ivFollow.setImageResource(R.drawable.ic_match_unlike);
            } else {
                FollowHeartView heart = new FollowHeartView(getFragment().getContext());
                heart.setImageResource(R.drawable.ic_heart);
                // The heart is shown inside the item view, which must be a FrameLayout or this
                // cast throws.
                heart.showIn((FrameLayout) itemView);
                getData()
                        .online = true;
                ivFollow.setImageResource(R.drawable.ic_match_like);
                // sendLike() is skipped when getLikeRequest() returns null.
                if (getFragment().getLikeRequest() != null) {
                    // Sends uid, false, name and nickname, and the bean is already marked online
                    // before the request goes out.
                    getFragment().getLikeRequest()
                            .sendLike(getFragment(), getData().uid, false, getData().name, getData().nickname);
                }
            }
        } else if (v.getId() == R.id.tv_pic_num) {
            RouteBuilder lifePhotoBuilder = RouteIntentBuilder.create(130201);
            // The photo screen gets the bean's life photo list and starts at index 0.
            lifePhotoBuilder.putExtra("lifePhotoList", (Serializable) getData()
                    .lifePhotos);
            lifePhotoBuilder.putExtra("selectedIndex", Integer.valueOf(0));
            // 执行跳转
            lifePhotoBuilder.go(getFragment());
        } else {
            // Any other click, including one on the card itself, opens the profile screen keyed by
            // uid.
            RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
            builder.putExtra("toUid", getData().uid);
            builder.go(getFragment());
        }
    }
}
