/*
 * Binds an ad row onto the same card layout used for users, showing only the background image and
 * hiding the info block. Tapping the card follows the ad's jump. The bean's avatar holds the ad
 * image, and its location and extra JSON hold the jump data, all filled in by MatchListCallback.
 */
package com.cyvaza.belriza.jya_match.home.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.home.MatchBean;
import com.cyvaza.belriza.jya_match.home.MatchFragment;

/**
 * 广告的viewholder
 */
public class MatchADHolder extends MageViewHolderForFragment<MatchFragment, MatchBean> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.item_card_view;

    /**
     * 背景照片
     */
    ImageView ivBkg;

    /*
     * 个人信息的布局
     */
    LinearLayout layoutInfo;

    public MatchADHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void findViews() {
        ivBkg = (ImageView) itemView.findViewById(R.id.iv_bkg);
        layoutInfo = (LinearLayout)itemView.findViewById(R.id.layout_info);
        itemView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        MatchBean data = getData();
        loadImage(ivBkg, data.getAvatar());
        // INVISIBLE rather than GONE keeps the card's layout space while hiding the name and info
        // area.
        layoutInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only beans flagged selected, which MatchListCallback sets for ad rows, open the link;
        // other beans ignore the tap.
        if (getData().isSelected()) {
            GoLinkUtil.processGoLinkWithData(getFragment(), getData().getLocation(), getData().getExtraJson());
        }
    }

}
