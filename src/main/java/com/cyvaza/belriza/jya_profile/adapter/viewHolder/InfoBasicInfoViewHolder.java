/*
 * Binds the basic-info card on another user's profile. loadData reads the OwnerDetail's name and
 * UserInfo, turns several UserInfo fields into label strings, many with a unit suffix from string
 * resources, and hands the list to a TagViewGroup. findViews must run before loadData, because
 * loadData writes to the views it looks up. A tap on the tag group or the arrow opens
 * OtherProfileDetailActivity for the user kept by the latest loadData, and setItemViewVisibility
 * lets the caller collapse or restore the row.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.TagViewGroup;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileDetailActivity;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

import java.util.ArrayList;
import java.util.List;

public class InfoBasicInfoViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> implements View.OnClickListener {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_basic_info;

    private TextView tvTitle;
    private TagViewGroup viewGroup;
    private ImageView ivArrow;
    /**
     * Starts as an empty UserInfo so onClick has an object to read before the first bind; each
     * loadData replaces it.
     */
    private UserInfo userInfo = new UserInfo();

    public InfoBasicInfoViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewGroup = (TagViewGroup) findViewById(R.id.view_group);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        viewGroup.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        tvTitle.setText(getData().getName());
        userInfo = getData().getUser();
        List<String> strings = new ArrayList<>();

        // Age and the mobile field are added on every bind, and the later entries only when they
        // carry a value, so the list holds two to five tags.
        strings.add(userInfo.age + getActivity().getStringRes(R.string.jya_user_age_unit));
        strings.add(userInfo.mobile + getActivity().getStringRes(R.string.jya_profile_height_unit_cm));
        // The homepage value is skipped when it is empty or exactly "0"; for example "0" adds
        // nothing, while "65" adds "65" followed by the kg unit string.
        if (!StringUtils.isEmpty(userInfo.homepage) && !"0".equals(userInfo.homepage))
            strings.add(userInfo.homepage + getActivity().getStringRes(R.string.jya_profile_weight_unit_kg));
        // A vipLevel of 0 adds no entry; any other value is turned into text by
        // ProfileOptions.educationValue.
        if (userInfo.vipLevel != 0)
            strings.add(ProfileOptions.educationValue(getActivity(), userInfo.vipLevel));
        // The region name is looked up from the company field and added only when the lookup
        // returns non-empty text.
        String region = RegionRepository.getInstance().getRegionName(userInfo.company);
        if (!StringUtils.isEmpty(region))
            strings.add(region);

        viewGroup.setTagList(strings);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_arrow || viewId == R.id.view_group) {
            RouteBuilder routeBuilder = RouteIntentBuilder.create(OtherProfileDetailActivity.class);
            // The extras carry the uid, and the avatar field goes under the "nickname" key.
            routeBuilder.putExtra("uid", userInfo.uid);
            routeBuilder.putExtra("nickname", userInfo.avatar);
            routeBuilder.go(getActivity());
        }
    }

    public void setItemViewVisibility(boolean isVisibility) {
        // Hiding sets GONE and zeroes width and height on the current params so the RecyclerView
        // gives the row no space; showing installs fresh MATCH_PARENT by WRAP_CONTENT params
        // instead of restoring the old sizes.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams = params;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);

    }
}
