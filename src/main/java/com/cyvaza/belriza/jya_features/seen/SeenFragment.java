/*
 * Shows the users the current user has viewed, with the shared SeenCache as the adapter's data
 * source and SeenUserHolder as the only row type. SeenPresenter gets mode 1 from setup and
 * loadContent, 2 from pull-to-refresh and 3 from load-more. showList clears the stored
 * who-looked-at-me flag and broadcasts a red-dot update. It then turns off load-more once the
 * cache reports paging disabled, and redraws the list.
 */
package com.cyvaza.belriza.jya_features.seen;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

public class SeenFragment extends ListTemplate001 implements SeenView {
  private SeenPresenter presenter;
  private CJ_AdapterForFragment adapter;

  @Override
  public void onInitViews() {
    ListStatusUtil.setupDefaultStatusViews(this);
  }

  @Override
  public void onRefresh() {
    // A refresh restarts at page 1 and ends the refresh spinner when it is done.
    presenter.loadList(this, 2);
  }

  @Override
  public void onLoadMore() {
    // Checking the cache first avoids sending a request once paging has ended.
    if (!SeenCache.getInstance().isEnabled()) {
      disableLoadMore();
    } else {
      presenter.loadList(this, 3);
    }
  }

  @Override
  public void setupListeners() {
    // The presenter is created here, so onRefresh, onLoadMore and loadContent depend on
    // setupListeners having run first.
    presenter = new SeenPresenter(this);
    //刷新得到崭新数据
    presenter.loadList(this, 1);
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  public MageRefreshHeader createRefreshHeader() {
    return new JY_RefreshHeader(getActivity());
  }

  @Override
  public void showLoading() {
    showLoadingStatus();
    setStatusTemplate("cj_page_status_loading");
  }

  @Override
  public void dismissLoading() {
    removeStatus("cj_page_status_loading");
  }

  @Override
  public void loadContent() {
    // Clears the shared cache before asking for the first page again, so the reload does not
    // append to stale rows.
    SeenCache.getInstance().reset();
    presenter.loadList(this, 1);
  }

  @Override
  public RecyclerView.Adapter createAdapter() {
    adapter = new CJ_AdapterForFragment(this) {
      @Override
      public int getViewType(int position) {
        // Every position returns type 0, matching the one holder registered below.
        return 0;
      }
    };
    adapter.setDataSource(SeenCache.getInstance());
    adapter.registerViewHolder(0, SeenUserHolder.class);
    adapter.build();
    return adapter;
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override
  public void showList() {
    //更新小红点
    if (SharedPrefsHelper.getWhoLookMe()) {
      //更新shareprefences，之后小红点不亮
      SharedPrefsHelper.setWhoLookMe(false);
      //发送broadCast小红点更新
      Intent intent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
      intent.putExtra("go", "100500");
      // The broadcast is skipped when the fragment is detached, but the flag is already cleared by
      // then.
      if (getActivity() != null) {
        getActivity().sendBroadcast(intent);
      }
    }
    if (!SeenCache.getInstance().isEnabled()) {
      disableLoadMore();
    }
    adapter.notifyDataSetChanged();
  }
}
