/*
 * Builds the "also likes" tag cloud from five code arrays on the user: languageIds, skillIds,
 * photoIds, petIds and sportIds. Each array is mapped to text by its own ProfileOptions lookup and
 * appended in that order. The title is chosen from two string resources according to the city
 * field. loadData collapses the row when all five arrays are null or empty and restores it
 * otherwise, so each bind of a recycled holder sets visibility again. It must run after findViews.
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

public class InfoOtherInterestViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_interest;

    private TextView tvTitle;
    private TagViewGroup viewGroup;

    private UserInfo userInfo = new UserInfo();

    public InfoOtherInterestViewHolder(@NonNull Activity activity, @NonNull View itemView) {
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
        // The title is set up to three times. It first gets the OwnerDetail name, then here "f"
        // picks the she_also_likes string and any other value picks he_also_likes; if the row is
        // collapsed, that title stays.
        if ("f".equals(userInfo.city)) {
            tvTitle.setText(R.string.jya_profile_she_also_likes);
        } else {
            tvTitle.setText(R.string.jya_profile_he_also_likes);
        }
        // The row collapses only when every one of the five arrays is null or empty; for example,
        // only sportIds of length 1 shows the row with a single tag.
        if ((userInfo.languageIds == null || userInfo.languageIds.length == 0) && (userInfo.skillIds == null || userInfo.skillIds.length == 0) && (userInfo.photoIds == null || userInfo.photoIds.length == 0) && (userInfo.petIds == null || userInfo.petIds.length == 0) && (userInfo.sportIds == null || userInfo.sportIds.length == 0)) {
            setItemViewVisibility(false);
            return;
        } else {
            setItemViewVisibility(true);
        }
        // On the visible path the title is chosen again, now with "m" picking he_also_likes and
        // any other value picking she_also_likes. A null city therefore goes he_also_likes first
        // and then she_also_likes.
        if ("m".equals(userInfo.city)) {
            tvTitle.setText(R.string.jya_profile_he_also_likes);
        } else {
            tvTitle.setText(R.string.jya_profile_she_also_likes);
        }
        // Labels are added in a fixed order: languageIds, skillIds, photoIds, petIds, then
        // sportIds, each array in index order.
        List<String> strings = new ArrayList<>();
        if (userInfo.languageIds != null && userInfo.languageIds.length != 0) {
            for (int i = 0; i < userInfo.languageIds.length; i++) {
                strings.add(ProfileOptions.myPetValueByCode(getActivity(), userInfo.languageIds[i]));
            }
        }
        if (userInfo.skillIds != null && userInfo.skillIds.length != 0) {
            for (int i = 0; i < userInfo.skillIds.length; i++) {
                strings.add(ProfileOptions.favoriteMusicValueByCode(getActivity(), userInfo.skillIds[i]));
            }
        }
        if (userInfo.photoIds != null && userInfo.photoIds.length != 0) {
            for (int i = 0; i < userInfo.photoIds.length; i++) {
                strings.add(ProfileOptions.favoriteFoodValueByCode(getActivity(), userInfo.photoIds[i]));
            }
        }
        if (userInfo.petIds != null && userInfo.petIds.length != 0) {
            for (int i = 0; i < userInfo.petIds.length; i++) {
                strings.add(ProfileOptions.trendyStyleValueByCode(getActivity(), userInfo.petIds[i]));
            }
        }
        if (userInfo.sportIds != null && userInfo.sportIds.length != 0) {
            for (int i = 0; i < userInfo.sportIds.length; i++) {
                strings.add(ProfileOptions.favoriteTouristDestinationLabelByCode(getActivity(), userInfo.sportIds[i]));
            }
        }

        viewGroup.setTagList(strings);
    }

    public void setItemViewVisibility(boolean isVisibility) {
        // Showing installs new MATCH_PARENT by WRAP_CONTENT params and keeps them for the final
        // setLayoutParams; hiding sets GONE and zeroes width and height so the RecyclerView gives
        // the row no space.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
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
