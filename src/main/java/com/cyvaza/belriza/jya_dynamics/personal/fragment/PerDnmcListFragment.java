/*
 * Shows one user's dynamics as a list with a profile header row, with all loading done by a lazily
 * created PersonalDynamicPresenter. The list template calls onRefresh, onLoadMore and loadContent,
 * and each goes to the presenter. The presenter fills the shared DynamicDataManager and
 * UserInfoManager stores, then calls back refreshAdapter, refreshUserInfo and the loading and
 * status methods here. Follow and unfollow results arrive both as presenter callbacks and as
 * EventBus events; each sets the flag on the first stored user and redraws row 0. Video playback
 * stops on pause and when a playing item is detached.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.jump.IntentUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.adapters.header.AdapterHeader;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicLinkHolder;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.DynamicDataManager;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.store.UserInfoManager;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.viewholder.PerDnmcDtHeader;
import com.cyvaza.belriza.jya_dynamics.personal.fragment.viewholder.PerDnmcDtlHolder;
import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.attention.FollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.FollowView;
import com.cyvaza.belriza.jya_framework.attention.UnfollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.UnfollowView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description : 个人动态列表
 */

public class PerDnmcListFragment extends ListTemplate001 implements PersonalFragmentBehavior,FollowView, UnfollowView {

    PersonalDynamicPresenter presenter;
    FollowPresenter userPresenter;
    UnfollowPresenter followPresenter;
    public CJ_AdapterForFragment adapter;

    private PersonalDynamicPresenter getPresenter() {

        // The presenter's constructor clears the dynamics store and reads the uid from the host
        // activity's intent, so the first call must happen while the fragment is attached.
        if (presenter == null) {
            presenter = new PersonalDynamicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onInitViews() {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public void onRefresh() {
        // A refresh asks the presenter for page 1; load-more and the initial load pass false and
        // continue from the store's page counter.
        getPresenter().loadDynamics(true);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadDynamics(false);
    }

    @Override
    public void onUnfollowSuccess() {
        // Runs only when a user has been stored at index 0; otherwise the callback does nothing.
        // Row 0 is the profile header added in createAdapter.
        if (UserInfoManager.getInstance().getSize() > 0 && UserInfoManager.getInstance().get(0) != null){
            UserInfo userInfo = UserInfoManager.getInstance().get(0);
            userInfo.hasPhoto = false;
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void setupListeners() {
        // Starts both requests, the profile for the header and the current page of dynamics, once
        // the list template is ready.
        getPresenter().loadUserInfo();
        getPresenter().loadDynamics(false);
    }

    public FollowPresenter getUserPresenter() {
        if (userPresenter == null) {
            userPresenter = new FollowPresenter(this);
        }
        return userPresenter;
    }

    public UnfollowPresenter getFollowPresenter(){
        if (followPresenter == null){
            followPresenter = new UnfollowPresenter(this);
        }
        return followPresenter;
    }

    public void refreshUserInfo(){
        ((PersonalDynamicListActivity)getActivity()).updateTitle();
        adapter.notifyItemChanged(0);
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void dismissLoading() {
        // Removes the loading status template that showLoading set under the same name.
        removeStatus("cj_page_status_loading");
    }

    /**
     * Subscribed through the EventBus registration made in onViewCreated. It mirrors
     * onFollowSuccess so a follow made elsewhere also updates the header.
     */
    @Subscriber(tag = "com.cyvaza.abroad.follow.sb")
    public void followSomebody(String uid) {
        if (UserInfoManager.getInstance().getSize() > 0 && UserInfoManager.getInstance().get(0) != null){
            UserInfo userInfo = UserInfoManager.getInstance().get(0);
            userInfo.hasPhoto = true;
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void loadContent() {
        // Empties the items before the request, so the list is refilled from the store's page
        // counter instead of appending to stale items.
        DynamicDataManager.getInstance().clear();
        getPresenter().loadDynamics(false);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared user store so the next screen does not show this user in its header.
        // Unregistering balances the register call in onViewCreated.
        UserInfoManager.getInstance().clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so the follow and unfollow
        // subscribers only get events while the view exists.
        EventBus.getDefault().register(this);
        getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // release the current player when the detached item contains it
                if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayer jcVideoPlayer = fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd();
                    // Each item view is cast to ViewGroup, so every row root must be one. Videos
                    // are released only when the current player sits inside the detached row and
                    // is playing; a paused or idle player is kept.
                    if (findPlayerInGroup((ViewGroup)view,jcVideoPlayer) && jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * Depth-first search: it checks the group's direct children first, then recurses into each
     * child ViewGroup and stops at the first match. For example, with a row that holds a layout
     * which holds the player, the row check fails, the recursion into the layout finds the player
     * and true returns up the chain.
     */
    private boolean findPlayerInGroup(ViewGroup group,JCVideoPlayer player) {
        boolean find = false;
        if (group.indexOfChild(player) == -1) {
            for (int i = 0; i < group.getChildCount(); ++i) {
                View childAt = group.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    find = findPlayerInGroup((ViewGroup)childAt,player);
                }
                if (find) {
                    break;
                }
            }
            return find;
        }
        else {
            return true;
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int position) {
                // Each bean needs a non-null statusType. Types "4" and "5" use view type 2
                // (DynamicLinkHolder); every other value uses type 1 (PerDnmcDtlHolder).
                String statusType = DynamicDataManager.getInstance().get(position).statusType;
                if (statusType.equals("4") || statusType.equals("5")){
                    return 2;
                }
                return 1;
            }
        };
        //个人头像
        adapter.addHeader(new AdapterHeader(0, PerDnmcDtHeader.class));
        adapter.setDataSource(DynamicDataManager.getInstance());
        adapter.registerViewHolder(1, PerDnmcDtlHolder.class);
        adapter.registerViewHolder(2,DynamicLinkHolder.class);
        adapter.build();
        // The adapter is kept in the field because refreshAdapter and the follow callbacks notify
        // it later.
        this.adapter = adapter;
        return adapter;
    }

    public void refreshAdapter(){
        // Called by the presenter after each page is added to the store, so the whole list is
        // redrawn rather than only the new range.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 显示弹窗
     */
    public void showConfirmDialog(String content) {
        // Only a confirm button with no listener is shown, so tapping it just closes the dialog;
        // the title and negative text are empty.
        showAlertDialog("", content, getStringRes(R.string.jya_common_confirm),null,"",null);
    }

    @Override
    public void showLoading() {
        showLoadingStatus();
        // The status template name here is the one dismissLoading removes.
        setStatusTemplate("cj_page_status_loading");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Subscriber(tag = "com.cyvaza.abroad.unfollow.sb")
    public void unfollowSomebody(String uid) {
        // Runs the same update as onUnfollowSuccess for unfollow events posted on the EventBus.
        if (UserInfoManager.getInstance().getSize() > 0 && UserInfoManager.getInstance().get(0) != null){
            UserInfo userInfo = UserInfoManager.getInstance().get(0);
            userInfo.hasPhoto = false;
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onFollowSuccess() {
        if (UserInfoManager.getInstance().getSize() > 0 && UserInfoManager.getInstance().get(0) != null){
            UserInfo userInfo = UserInfoManager.getInstance().get(0);
            userInfo.hasPhoto = true;
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Returns the presenter's flag, which starts as true.
        return getPresenter().refreshEnabled;
    }

    public void showAlertDialog(String title, String content, String okText, DialogInterface.OnClickListener okListener, String noText, DialogInterface.OnClickListener noListener) {
        // The negative button is set before the positive one. Both texts and listeners pass
        // straight through from the caller.
        DialogFactory.createMessageDialog(getActivity()).setTitle(title)
                .setMessage(content)
                .setNegativeButton(noText, noListener)
                .setPositiveButton(okText, okListener)
                .show();

    }

    public void handleIntent(Intent intent){
        // Points the presenter at the uid from the new intent, then reloads the profile and the
        // dynamics for that user.
        String uid = IntentUtils.getString("uid",intent);
        getPresenter().setUid(uid);
        getPresenter().loadUserInfo();
        getPresenter().loadDynamics(false);
    }
}
