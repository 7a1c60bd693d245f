/*
 * Binds an empty card that shows nothing from its bean; a tap anywhere on it sets the fragment's
 * needsRefresh flag and then calls requestMatches.
 */
package com.cyvaza.belriza.jya_match.home.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.home.MatchBean;
import com.cyvaza.belriza.jya_match.home.MatchFragment;

/**
 * 缘分页面空视图Holder
 */
public class MatchEmptyHolder extends MageViewHolderForFragment<MatchFragment, MatchBean> implements View.OnClickListener {

    public static final int LAYOUT_ID = R.layout.item_card_empty;

    public MatchEmptyHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }

    @Override
    public void findViews() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // The flag is set before requestMatches runs, so that call can already see it.
        getFragment().needsRefresh = true;
        getFragment().requestMatches();
    }
}
