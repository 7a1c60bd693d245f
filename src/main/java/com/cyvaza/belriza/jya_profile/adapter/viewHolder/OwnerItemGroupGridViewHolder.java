/*
 * Fills one cell of a personal-center grid from an OwnerItem and follows its link when tapped.
 * getType and getIndex are used as the icon drawable and title string resource ids. A positive
 * getCount shows the dot. isChecked shows a completeness tag built from getTitle. A tap is ignored
 * unless both the data and its json are present.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.beans.OwnerItem;

/**
 * Item数据项ViewHolder
 */

public class OwnerItemGroupGridViewHolder extends MageViewHolderForFragment<BaseFragment, OwnerItem>
        implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_personal_center_group_grid;

    private ImageView imageView;
    private ImageView ivPoint;
    private TextView tvTitle;
    private TextView tvTag;

    public OwnerItemGroupGridViewHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    @Override
    public void findViews() {
        imageView = findViewById(R.id.iv_icon);
        ivPoint = findViewById(R.id.iv_point);
        tvTitle = findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
        tvTag = findViewById(R.id.tv_tag);
    }

    @Override
    public void loadData() {
        imageView.setImageResource(getData().getType());
        tvTitle.setText(getData().getIndex());
        // Zero or a negative count hides the dot. Both branches set visibility, so a recycled cell
        // never keeps a stale dot.
        if (getData().getCount() > 0){
            ivPoint.setVisibility(View.VISIBLE);
        }else {
            ivPoint.setVisibility(View.GONE);
        }

        if (getData().isChecked()){
            // The integrity label is followed by getTitle and a percent sign. For example, a title
            // of "80" gives the label then "80%".
            tvTag.setText(getString(R.string.jya_profile_info_integrity)+getData().getTitle()+"%");
            tvTag.setVisibility(View.VISIBLE);
        }else {
            tvTag.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        if (getData() != null){
            if (getData().getJson() != null){
                GoLinkUtil.processGoLink2(getFragment(),getData().getJson());
            }
        }
    }
}
