/*
 * Shows a paged, pull-to-refresh list of users for the user id passed in the "uid" argument, and
 * lets each row follow or unfollow that user. All rows live in the FocuserDataManager singleton,
 * which is also the adapter's data source and holds the selected row index. FocuserPresenter
 * fetches pages and fills that singleton, then calls back here to update status views and notify
 * the adapter. The id is stored in onCreate, and the presenter is created in setupListeners, where
 * the first load is also sent.
 */
package com.cyvaza.belriza.jya_features.focuser;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_features.focuser.data.FocuserDataManager;
import com.cyvaza.belriza.jya_features.focuser.presenter.FocuserPresenter;
import com.cyvaza.belriza.jya_features.focuser.presenter.FocuserView;
import com.cyvaza.belriza.jya_features.focuser.holder.FocuserViewHolder;
import com.cyvaza.belriza.jya_framework.attention.FollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.FollowView;
import com.cyvaza.belriza.jya_framework.attention.UnfollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.UnfollowView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝列表Fragment
 */

public class FocuserFragment
        extends ListTemplate001
        implements FocuserView, FollowView, UnfollowView
{

    /**
     * Set from the "uid" argument and passed to every load; an empty or missing value means the
     * presenter sends no search_uid parameter.
     */
    private String userId;

    // Presenter
    private FocuserPresenter presenter;

    // Adapter
    private CJ_AdapterForFragment adapter;

    /**
     * Both presenters are created lazily on the first follow or unfollow and then reused for later
     * taps.
     */
    private FollowPresenter followAction;
    private UnfollowPresenter unfollowAction;

    @Override
    public void onInitViews()
    {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public void setupListeners()
    {
        // The presenter's constructor resets the shared manager, so this first load starts from an
        // empty list.
        presenter = new FocuserPresenter(this);
        presenter.loadUsers(false, userId);
    }

    @Override
    public void loadContent()
    {
        // Clearing the shared manager first makes the non-refresh load below start over instead of
        // appending to rows already shown.
        FocuserDataManager.getInstance().reset();
        presenter.loadUsers(false, userId);
    }

    @Override
    public void onRefresh()
    {
        // With refresh true the presenter asks for page 1, and it clears the list only when
        // results arrive, so current rows stay visible until then.
        presenter.loadUsers(true, userId);
    }

    @Override
    public void onLoadMore()
    {
        // The same check is made inside loadUsers, but here the load-more control is also switched
        // off instead of the call doing nothing.
        if (!FocuserDataManager.getInstance().isEnabled())
        {
            disableLoadMore();
            return;
        }
        presenter.loadUsers(false, userId);
    }

    // 数据加载结束
    public void onLoadFinished()
    {
        // 有新的关注者标记时，清除标记并通知底部红点刷新
        if (SharedPrefsHelper.getWhoFollowMe())
        {
            // The flag is cleared before the broadcast, so the broadcast goes out once per mark;
            // if the fragment has no activity the flag is still cleared and nothing is sent.
            SharedPrefsHelper.setWhoFollowMe(false);

            Intent sendIntent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
            sendIntent.putExtra("go", "100800");
            if(getActivity() != null) {
                getActivity().sendBroadcast(sendIntent);
            }
        }

        // 没有更多数据时禁用加载更多
        if (!FocuserDataManager.getInstance().isEnabled())
        {
            // Set once an empty page has come back, so further scrolling stops asking for more.
            disableLoadMore();
        }

        // A full notify is used because pages are appended and the list may have been reset by a
        // refresh.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager()
    {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.Adapter createAdapter()
    {
        // Every row reports view type 0, the only type registered below, so each item is bound by
        // FocuserViewHolder.
        CJ_AdapterForFragment adapter_tmp = new CJ_AdapterForFragment(FocuserFragment.this)
        {
            @Override
            public int getViewType(int position)
            {
                return 0;
            }
        };

        // The adapter reads straight from the singleton, so presenter changes appear only after
        // one of the notify calls.
        adapter_tmp.setDataSource(FocuserDataManager.getInstance());
        adapter_tmp.registerViewHolder(0, FocuserViewHolder.class);
        adapter_tmp.build();

        // Kept for onLoadFinished and the follow callbacks, which all call notify on it.
        this.adapter = adapter_tmp;

        return adapter_tmp;
    }

    @Override
    public MageRefreshHeader createRefreshHeader()
    {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public boolean isLoadMoreEnabled()
    {
        // Always true here; paging actually stops through disableLoadMore once the manager is
        // disabled.
        return true;
    }

    /**
     * The position is stored as the selected index before the request, so the success callback
     * knows which row to update. For example, tapping row 3 while isFollowed is true unfollows
     * that row's uid, and onUnfollowSuccess then updates row 3 and calls notifyItemChanged(3).
     */
    public void followUser(int position, boolean isFollowed)
    {
        FocuserDataManager.getInstance().setSelectedIndex(position);
        if(isFollowed){
            if (unfollowAction == null){
                unfollowAction = new UnfollowPresenter(this);
            }
            unfollowAction.unfollowFromFragment(this, FocuserDataManager.getInstance().get(position).uid);
        }else{
            if (followAction == null){
                followAction = new FollowPresenter(this);
            }
            followAction.followFromFragment(this, FocuserDataManager.getInstance().get(position).uid);
        }
    }

    @Override
    public void onFollowSuccess()
    {
        // 选择项不等于-1时，更新该项的关注状态
        if(FocuserDataManager.getInstance().getSelectedIndex() != -1){
            // The selected index starts at -1, which means no row has been tapped yet, so there is
            // nothing to update.
            FocuserDataManager.getInstance().setCurrentFollowed(true);
            adapter.notifyItemChanged(FocuserDataManager.getInstance().getSelectedIndex());
        }
    }

    @Override
    public void onUnfollowSuccess()
    {
        // 选择项不等于-1时，更新该项的关注状态
        if(FocuserDataManager.getInstance().getSelectedIndex() != -1){
            FocuserDataManager.getInstance().setCurrentFollowed(false);
            adapter.notifyItemChanged(FocuserDataManager.getInstance().getSelectedIndex());
        }
    }

    @Override
    public void showLoading()
    {
        // The general status is shown first, then the loading template is set on it;
        // dismissLoading removes the same template by name.
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    @Override
    public void dismissLoading()
    {
        removeStatus("cj_page_status_loading");
    }

    @Override
    public void hideLoading()
    {
        // hideLoading and needShowLoading only forward to dismissLoading and showLoading, so both
        // paths behave the same.
        this.dismissLoading();
    }

    @Override
    public void needShowLoading()
    {
        this.showLoading();
    }

    public void handleJsonResponse(String jump_str)
    {
        // Empty strings are ignored; a malformed JSON string is only printed, and no navigation
        // happens.
        if (!StringUtils.isEmpty(jump_str))
        {
            try
            {
                JSONObject jump_json = new JSONObject(jump_str);
                GoLinkUtil.processGoLink2(this, jump_json);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stores the target user's id, which every later load passes to the presenter.
        userId = getArguments().getString("uid");
    }


}
