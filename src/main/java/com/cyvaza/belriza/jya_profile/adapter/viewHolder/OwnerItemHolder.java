/*
 * Renders one personal-center group: a title, an optional "more" link, and a nested four-column
 * grid of its items. The grid's GroupGridAdapter is created once in findViews and reused. Each
 * loadData only swaps in the group's items and refreshes the whole grid. Tapping "more" hands the
 * group's json to GoLinkUtil.processGoLink2 with the fragment.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.adapter.GroupGridAdapter;
import com.cyvaza.belriza.jya_profile.beans.OwnerItemGroup;
import com.cyvaza.belriza.jya_profile.fragment.PersonalCenterFragment;

/**
 * @describe 个人中心分组item的viewHolder
 */

public class OwnerItemHolder extends MageViewHolderForFragment<PersonalCenterFragment, OwnerItemGroup>
        implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_personal_center_group;

    private TextView tvTitle;
    private TextView tvMore;

    private RecyclerView recyclerView;
    private GroupGridAdapter gridAdapter;

    public OwnerItemHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvMore = findViewById(R.id.tv_more);
        recyclerView = findViewById(R.id.recycler_view);

        // Fixes four cells per row for the nested items, so seven items fill one full row and
        // three of the next.
        recyclerView.setLayoutManager(new GridLayoutManager(getFragment().getContext(), 4));
        gridAdapter = new GroupGridAdapter(getFragment());
        recyclerView.setAdapter(gridAdapter);

        tvMore.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // getCount is passed to setText(int), so it serves as a string resource id for the title.
        tvTitle.setText(getData().getCount());
        if (getData().isExpanded()) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
        // notifyDataSetChanged redraws all cells. Without it the reused adapter would keep showing
        // the previous group's items.
        gridAdapter.setItems(getData().getItems());
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        GoLinkUtil.processGoLink2(getFragment(), getData().getJson());
    }
}
