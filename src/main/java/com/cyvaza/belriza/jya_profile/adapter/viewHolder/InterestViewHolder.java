/*
 * Shows one interest tag and, only in the isLookMe mode of UpdateEntertainmentActivity, lets a tap
 * toggle it. The toggle writes the bound PhotoInfo's locked flag directly, so loadData restores
 * the same selected state after recycling.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.UpdateEntertainmentActivity;
import com.cyvaza.belriza.jya_profile.beans.PhotoInfo;

/**
 * @describe 兴趣ViewHolder
 */

public class InterestViewHolder extends MageViewHolderForActivity<UpdateEntertainmentActivity, PhotoInfo>
        implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_interest;

    private TextView tvInterest;

    public InterestViewHolder(@NonNull Activity activity, @NonNull View rootView) {
        super(activity, rootView);
    }

    @Override
    public void findViews() {
        tvInterest = findViewById(R.id.tv_interest);

        // Without this listener the tag is display-only, and locked can only come from the data.
        if (getActivity().isLookMe){
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void loadData() {
        tvInterest.setText(getData().url);
        rootView.setSelected(getData().locked);
    }

    @Override
    public void onClick(View v) {
        getData().locked = !getData().locked;
        rootView.setSelected(getData().locked);
    }
}
