/*
 * Draws the advert rows in the search-result lists, which the fragments' adapters pick when an
 * item's isSelected is true. The item's avatar field is loaded into a single image, and a tap
 * passes the item's extra JSON to GoLinkUtil along with the hosting fragment.
 */
package com.cyvaza.belriza.jya_search.searchresult.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_search.R;
import com.cyvaza.belriza.jya_search.searchresult.fragments.ResultUserListFragment;

/**
 * Row for list items whose isSelected is true. It shows the item's avatar field as an image and
 * follows the item's extra JSON when tapped.
 */
public class SearchedAdvertHolder extends MageViewHolderForFragment<ResultUserListFragment, SearchedUserInfo> {
    public SearchedAdvertHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    /**
     * Layout inflated for this holder; its img_bg view is looked up in findViews.
     */
    public static final int LAYOUT_ID = R.layout.jya_search_item_advert;

    private ImageView advertBg;

    @Override
    public void findViews() {
        advertBg = (ImageView) findViewById(R.id.img_bg);
        advertBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData is read at tap time rather than at bind time, so the click follows
                // whichever item the holder is showing now.
                GoLinkUtil.processGoLink2(getFragment(), getData().getExtraJson());
            }
        });
    }

    @Override
    public void loadData() {
        loadImage(advertBg, getData().getAvatar());
    }
}
