/*
 * Builds one tag cloud from three code arrays on the user: tagIds, interestIds and lookingForIds.
 * Each array is mapped to text by its own ProfileOptions lookup and appended in that order.
 * loadData hides the row when all three arrays are null or empty and otherwise shows it before
 * filling tags, so visibility follows the data on every bind of a recycled holder. findViews must
 * already have resolved the title and the tag group.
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

public class InfoInterestViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_interest;

    private TextView tvTitle;
    private TagViewGroup viewGroup;
    private UserInfo userInfo = new UserInfo();

    public InfoInterestViewHolder(@NonNull Activity activity, @NonNull View itemView) {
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
        // The row collapses only when all three arrays are null or empty, and one non-empty array
        // is enough to show it; for example, tagIds of length 2 with the other two null gives two
        // tags.
        if ((userInfo.tagIds == null || userInfo.tagIds.length == 0) && (userInfo.interestIds == null || userInfo.interestIds.length == 0) && (userInfo.lookingForIds == null || userInfo.lookingForIds.length == 0)) {
            setItemViewVisibility(false);
            return;
        } else {
            setItemViewVisibility(true);
        }


        // The order is fixed: all tagIds labels, then interestIds, then lookingForIds, each in
        // index order; the list handed to setTagList keeps repeated labels.
        List<String> strings = new ArrayList<>();
        if (userInfo.tagIds != null && userInfo.tagIds.length != 0) {
            for (int i = 0; i < userInfo.tagIds.length; i++) {
                strings.add(ProfileOptions.entertainmentValue(getActivity(), userInfo.tagIds[i]));
            }
        }
        if (userInfo.interestIds != null && userInfo.interestIds.length != 0) {
            for (int i = 0; i < userInfo.interestIds.length; i++) {
                strings.add(ProfileOptions.musicalInstrumentPerformanceValueByCode(getActivity(), userInfo.interestIds[i]));
            }
        }
        if (userInfo.lookingForIds != null && userInfo.lookingForIds.length != 0) {
            for (int i = 0; i < userInfo.lookingForIds.length; i++) {
                strings.add(ProfileOptions.favoriteSportValueByCode(getActivity(), userInfo.lookingForIds[i]));
            }
        }

        viewGroup.setTagList(strings);
    }


    public void setItemViewVisibility(boolean isVisibility) {
        // Showing swaps in fresh MATCH_PARENT by WRAP_CONTENT params; hiding sets GONE and zeroes
        // width and height on the current params so the RecyclerView reserves no space for the
        // row.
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
