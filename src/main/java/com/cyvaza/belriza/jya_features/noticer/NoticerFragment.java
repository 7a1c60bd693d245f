/*
 * Shows a refreshable, paged list of users held in the NoticerCache singleton, loaded through
 * NoticerLoader for the uid passed in the fragment arguments. The adapter reads the cache
 * directly, so every change here is a cache update followed by a notify call. Follow and unfollow
 * requests go through presenters created on first use. The row position is stored in the cache
 * before each request, so the success callbacks know which row to update. Event bus subscribers
 * let other screens set a row's hasPhoto flag by position.
 */
package com.cyvaza.belriza.jya_features.noticer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list002.ListTemplate002;
import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.noticer.cache.NoticerCache;
import com.cyvaza.belriza.jya_features.noticer.holder.NoticerViewHolder;
import com.cyvaza.belriza.jya_features.noticer.presenter.NoticerLoader;
import com.cyvaza.belriza.jya_features.noticer.presenter.NoticerView;
import com.cyvaza.belriza.jya_framework.advert.BillBoardLayout;
import com.cyvaza.belriza.jya_framework.attention.FollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.FollowView;
import com.cyvaza.belriza.jya_framework.attention.UnfollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.UnfollowView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NoticerFragment extends ListTemplate002 implements NoticerView, FollowView, UnfollowView {

    /**
     * Created in initListeners and used by onRefresh, onLoadMore, loadContent and onResume, so
     * initListeners must run before any of them.
     */
    private NoticerLoader noticePresenter;
    /**
     * Assigned in createAdapter and used by every notify call in this class.
     */
    private CJ_AdapterForFragment adapter;
    private String userId;
    /**
     * Returned by isLoadMoreEnabled; nothing in this class changes it, so load more stays enabled.
     */
    private boolean loadMoreEnabled = true;

    // 取消关注
    private UnfollowPresenter cancelAttentionPresenter;
    // 添加关注
    private FollowPresenter addAttentionPresenter;

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and onResume pass true; the first load and load more pass false.
        noticePresenter.loadList(true, userId);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void initAdapterData() {
        if(TextUtils.isEmpty(userId)) {
            ListStatusUtil.setupStatusViews(this, R.drawable.ic_follow, R.string.jy_follow_tip);
        }else{
            ListStatusUtil.setupStatusViews(this, R.drawable.ic_follow, R.string.jy_follow_tip);
        }
    }

    @Override
    public void onUnfollowSuccess() {
        // A stored position of -1 is treated as no pending row, so nothing is updated.
        if (NoticerCache.getInstance().getPosition() != -1) {
            NoticerCache.getInstance().setFollowed(false);
            adapter.notifyItemChanged(NoticerCache.getInstance().getPosition());
        }
    }

    @Override
    public void onLoadMore() {
        // An empty cache has nothing to page after, so a failed load is reported instead of
        // requesting the next page.
        if (NoticerCache.getInstance().getSize() <= 0) {
            // 当前列表没有数据，执行加载失败
            onLoadFailed();
        } else {
            noticePresenter.loadList(false, userId);
        }
    }

    @Override
    public void initListeners() {
        noticePresenter = new NoticerLoader(this);
    }

    public void refreshData() {
        // 当前列表没有数据，执行加载失败
        if (NoticerCache.getInstance().getSize() <= 0) {
            onLoadFailed();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void setTopSpace(FrameLayout viewGroup) {
        BillBoardLayout billBoard = new BillBoardLayout(getActivity());
        billBoard.setHeightRatio(1);
        billBoard.setWidthRatio(8);
        // The banner's height and width ratios are set to 1 and 8 before its advert is requested
        // for this slot key.
        billBoard.loadAdvert(this, "Android_100700");
        viewGroup.addView(billBoard);
    }

    /**
     * 隐藏加载弹吐
     */
    @Override
    public void dismissLoading() {
        showMessage("cj_page_status_loading");
    }

    /**
     * 处理返回的goLink
     */
    public void handleResponse(String goLinkJson) {
        // Null or empty input is ignored, and text that is not valid JSON is only logged, so no
        // link is processed in either case.
        if (!StringUtils.isEmpty(goLinkJson)) {
            try {
                JSONObject jontData = new JSONObject(goLinkJson);
                GoLinkUtil.processGoLink2(this, jontData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadContent() {
        // The first load clears the shared singleton cache, so entries left from an earlier use
        // are not mixed into the new list.
        NoticerCache.getInstance().clear();
        noticePresenter.loadList(false, userId);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the Subscriber methods below receive
        // events only between these two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle, or this line throws. A missing
        // "uid" key leaves userId null, and that null is passed to every loadList call.
        userId = bundle.getString("uid");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the refresh flag on every resume, including the first one after creation.
        noticePresenter.loadList(true, userId);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Every position uses view type 0, so every row is a NoticerViewHolder.
        adapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        adapter.setDataSource(NoticerCache.getInstance());
        adapter.registerViewHolder(0, NoticerViewHolder.class);
        adapter.build();
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 显示加载提示框
     */
    @Override
    public void showLoading() {
        clearInput();
        setInputText("cj_page_status_loading");
    }

    // ----------------------------------------- 事件总线 -----------------------------------------//

    /**
     * 更新添加关注
     */
    @Subscriber(tag = "NoticerFragment.update.attention.add")
    public void updateAddAttention(int position) {
        // position must be a valid index into the cache; only that row is redrawn, not the whole
        // list.
        NoticerCache.getInstance().get(position).hasPhoto = true;
        adapter.notifyItemChanged(position);
    }

    /**
     * 更新取消关注
     */
    @Subscriber(tag = "NoticerFragment.update.attention.cancle")
    public void updateCancleAttention(int position) {
        NoticerCache.getInstance().get(position).hasPhoto = false;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFollowSuccess() {
        if (NoticerCache.getInstance().getPosition() != -1) {
            NoticerCache.getInstance().setFollowed(true);
            adapter.notifyItemChanged(NoticerCache.getInstance().getPosition());
        }
    }

    /**
     * 切换关注状态
     *
     * @param isAttation 是否关注
     */
    public void changeAttention(int position, boolean isAttation) {
        // Stored before the request so that onFollowSuccess or onUnfollowSuccess can find the row
        // once the call returns.
        NoticerCache.getInstance().setPosition(position);
        // isAttation true means the row is already followed, so it is unfollowed; false follows
        // it. Each presenter is created once and then reused.
        if (isAttation) {
            if (cancelAttentionPresenter == null) {
                cancelAttentionPresenter = new UnfollowPresenter(this);
            }
            cancelAttentionPresenter.unfollowFromFragment(this, NoticerCache.getInstance().get(position).uid);
        } else {
            if (addAttentionPresenter == null) {
                addAttentionPresenter = new FollowPresenter(this);
            }
            addAttentionPresenter.followFromFragment(this, NoticerCache.getInstance().get(position).uid);
        }
    }

}
