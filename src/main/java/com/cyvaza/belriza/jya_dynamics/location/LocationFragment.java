/*
 * Fills the hooks of a list template for the location screen. It supplies the framework refresh
 * header and a linear layout manager, and turns load-more on. The adapter hook returns null, and
 * the view, listener, loading, refresh and load-more hooks do nothing.
 */
package com.cyvaza.belriza.jya_dynamics.location;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;

public class LocationFragment extends ListTemplate001 {

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Given only a context, LinearLayoutManager lays the items out vertically, top to bottom.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onInitViews() {

    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
