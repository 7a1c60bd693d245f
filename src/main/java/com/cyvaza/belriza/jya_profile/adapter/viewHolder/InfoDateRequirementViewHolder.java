/*
 * Shows the date-requirement card. loadData puts the OwnerDetail's name in the title and the
 * user's province field in the body, and clears the body when there is no user. findViews must run
 * first to resolve both TextViews, and loadData never calls setItemViewVisibility, so showing or
 * hiding the row is up to the caller.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

public class InfoDateRequirementViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_date_requirement;

    private TextView tvTitle;
    private TextView tvDateRequirement;
    /**
     * Holds the user from the latest bind; it starts empty and each loadData overwrites it,
     * possibly with null.
     */
    private UserInfo userInfo=new UserInfo();

    public InfoDateRequirementViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTitle=(TextView) findViewById(R.id.tv_title);
        tvDateRequirement=(TextView) findViewById(R.id.tv_date_requirement);
    }

    @Override
    public void loadData() {
        tvTitle.setText(getData().getName());
        userInfo = getData().getUser();
        // With a null user, tvDateRequirement is cleared so no text from a previous bind of this
        // recycled holder remains.
        if (userInfo == null) {
            tvDateRequirement.setText("");
            return;
        }
        tvDateRequirement.setText(userInfo.province);
    }
    public void setItemViewVisibility(boolean isVisibility) {
        // Hiding sets GONE and zeroes width and height on the current params so the RecyclerView
        // gives the row no space; showing installs new MATCH_PARENT by WRAP_CONTENT params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);

    }
}
