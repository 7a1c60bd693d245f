/*
 * Shows a tag cloud built from the user's musicIds array, reusing the interest layout; each code
 * becomes text through ProfileOptions.favoriteTouristDestinationValueByCode, in array order.
 * loadData controls visibility on its own. A null or empty array collapses the row and returns
 * before any tags are set; otherwise the row is restored and the tag list replaced.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.TagViewGroup;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

import java.util.ArrayList;
import java.util.List;

public class InfoFootprintViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_interest;

    private TextView tvTitle;
    private TagViewGroup viewGroup;
    private UserInfo userInfo = new UserInfo();

    public InfoFootprintViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewGroup = (TagViewGroup) findViewById(R.id.view_group);
    }

    @Override
    public void loadData() {
        tvTitle.setText(getData().getName());
        userInfo = getData().getUser();

        // A recycled holder may have been collapsed for an earlier user, so the non-empty path
        // must call setItemViewVisibility(true) before filling tags or the row would stay hidden;
        // for example, musicIds of [3, 7] shows the row with two tags.
        if (userInfo.musicIds == null || userInfo.musicIds.length == 0) {
            setItemViewVisibility(false);
            return;
        }
        setItemViewVisibility(true);
        List<String> strings = new ArrayList<>();
        if (userInfo.musicIds.length != 0) {
            for (int i = 0; i < userInfo.musicIds.length; i++) {
                strings.add(ProfileOptions.favoriteTouristDestinationValueByCode(getActivity(), userInfo.musicIds[i]));
            }
        }
        viewGroup.setTagList(strings);
    }

    public void setItemViewVisibility(boolean isVisibility) {
        // Showing applies new MATCH_PARENT by WRAP_CONTENT params and keeps them as the params
        // applied again below; hiding marks the view GONE and zeroes width and height so the list
        // leaves no gap.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
            layoutParams = params;
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);

    }
}
