/*
 * Shows the main feed of dynamics as a refreshable, paged list whose rows live in the
 * DynamicListManager singleton. DynamicListRequester fetches the pages and calls back into this
 * fragment for the loading, empty and error views. EventBus tags let other screens patch comment
 * counts, praise state and follow state in place; registration happens in onViewCreated and is
 * undone in onDestroy. Row menus start delete, follow, unfollow, report and hide actions through
 * presenters, whose success callbacks update the cache and the adapter. Video playback is released
 * when a playing row scrolls off screen and when the fragment pauses.
 */
package com.cyvaza.belriza.jya_dynamics.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.dialog.builder.MessageDialogBuilder;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.contract.DynamicListView;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.BaseDynamicHolder;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicLinkHolder;
import com.cyvaza.belriza.jya_dynamics.presenter.DeleteListener;
import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.presenter.NoSeePresenter;
import com.cyvaza.belriza.jya_dynamics.presenter.NoSeeView;
import com.cyvaza.belriza.jya_dynamics.report.ReportActivity;
import com.cyvaza.belriza.jya_framework.attention.FollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.FollowView;
import com.cyvaza.belriza.jya_framework.attention.UnfollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.UnfollowView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 通用动态列表
 */
public class DynamicListFragment extends ListTemplate001 implements DynamicListView, DeleteListener, FollowView, UnfollowView, NoSeeView {

    /**
     * Assigned in createAdapter; every method that notifies it assumes createAdapter has already
     * run.
     */
    public CJ_AdapterForFragment adapter;

    /**
     * 动态列表请求类
     */
    private DynamicListRequester listLoader;

    /**
     * 删除动态
     */
    private DeletePresenter deleteHelper;
    /**
     * The uid chosen in the follow menu. onFollowSuccess and onUnfollowSuccess read it to know
     * whose rows to update, and it keeps its value until the next menu choice.
     */
    private String targetUid = null;

    /**
     * 取消关注
     */
    private UnfollowPresenter followPresenter;

    /**
     * 关注
     */
    private FollowPresenter unfollowPresenter;
    /**
     * Created in initPresenters and used by the hide entry of the row menu.
     */
    private NoSeePresenter otherOperator;

    /**
     * 【重写方法】初始化List页面框架
     */
    @Override
    public void onInitViews() {
        // 加载状态
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    /**
     * Pull-to-refresh asks for the first page; the requester keeps the current rows until the
     * response arrives.
     */
    @Override
    public void onRefresh() {
        getListLoader().requestList(true);
    }


    /**
     * 【重写方法】创建Adapter
     */
    @Override
    public RecyclerView.Adapter createAdapter() {
        // statusType "5" or "4" selects view type 1, which is DynamicLinkHolder; every other value
        // selects type 0, which is BaseDynamicHolder.
        CJ_AdapterForFragment newAdapter = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int position) {
                if (DynamicListManager.getInstance().get(position).statusType.equals("5") || DynamicListManager.getInstance().get(position).statusType.equals("4")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        // The adapter reads its rows from the manager singleton, so each change to the manager
        // needs a matching adapter notification.
        newAdapter.setDataSource(DynamicListManager.getInstance());
        newAdapter.registerViewHolder(0, BaseDynamicHolder.class);
        newAdapter.registerViewHolder(1, DynamicLinkHolder.class);
        // build runs after both holder types are registered, so both view types are known before
        // the adapter is used.
        newAdapter.build();

        adapter = newAdapter;

        return adapter;
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // The loading status view is switched on only when the cache holds at least one row; the
        // redraw below happens either way.
        if (DynamicListManager.getInstance().getSize() > 0) {
            showLoadingStatus();
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * 【重写方法】加载内容
     */
    @Override
    public void loadContent() {
        // A full reload clears the cache and sets the cursor back to "0", then sends a non-refresh
        // request, so the response is appended like any next page.
        DynamicListManager.getInstance().reset();
        DynamicListManager.getInstance().setLastId("0");
        getListLoader().requestList(false);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Load-more stays enabled here; the requester stops paging by calling disableLoadMore when
        // a page holds fewer than 20 items.
        return true;
    }

    @Override
    public void onLoadMore() {
        // The next page uses the stored last id as its cursor. The requester returns early once
        // the manager is disabled.
        getListLoader().requestList(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void setupListeners() {
        // The first page is requested as soon as the template sets up its listeners.
        getListLoader().requestList(false);
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public void showLoading() {
        showLoadingStatus();
        // This status template key must match the one that dismissLoading removes.
        setStatusTemplate("cj_page_status_loading");
    }

    @Override
    public void dismissLoading() {
        removeStatus("cj_page_status_loading");
    }

    @Override
    public void onDeleteSuccess(int position, int deleteType, String msg) {
        // The row is removed only when deleteType is 1. The server message is toasted either way.
        if (deleteType == 1) {
            // The adapter is notified before the item leaves the cache. Both steps use the
            // position captured when the menu opened, which must still be the cache index.
            adapter.notifyItemRemoved(position);
            DynamicListManager.getInstance().removeAt(position);
        }
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * 确定框
     */
    public void showConfirmDialog(String msg) {
        // The dialog gets an empty title, the shared confirm text on the positive button and an
        // empty cancel label, with no listener attached to either button.
        showDialog("", msg, getStringRes(com.cyvaza.belriza.jya_framework.R.string.jya_common_confirm), null, "", null);
    }

    /**
     * 删除确定的提示框
     */
    public void showDialog(final String title, final String content, String okTxt, DialogInterface.OnClickListener confirmListener, String cancelTxt, DialogInterface.OnClickListener cancelListener) {
        // Title, message and both button labels come from the caller, and each listener may be
        // null.
        MessageDialogBuilder dialogBuilder = DialogFactory.createMessageDialog(getActivity());
        dialogBuilder
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelTxt, cancelListener)
                .setPositiveButton(okTxt, confirmListener)
                .show();
    }

    /**
     * 创建ListLoader
     */

    private DynamicListRequester getListLoader() {
        // Created on first use and then reused. Its constructor resets the manager, so creating a
        // second one would also clear rows that are already loaded.
        if (listLoader == null) {
            listLoader = new DynamicListRequester(this);
        }

        return listLoader;
    }

    /**
     * An add event from the detail screen triggers a refresh; the string payload is not used.
     */
    @Subscriber(tag = "DynamicDetailActivity.add")
    public void updateDynamicList(String res) {
        onRefresh();
    }

    /**
     * 更新评论数量
     */
    @Subscriber(tag = "DynamicListFragment.comment.change")
    public void updateDynamicComment(DynamicBean dynamic) {
        // Linear scan by dynamicId. Only the first match gets the new comment count and a redraw.
        for (int i = 0; i < DynamicListManager.getInstance().getSize(); i++) {
            DynamicBean currentDynamic = DynamicListManager.getInstance().get(i);
            if (currentDynamic.dynamicId.equals(dynamic.dynamicId)) {
                currentDynamic.commentCount = dynamic.commentCount;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 更新点赞数量
     */
    @Subscriber(tag = "DynamicListFragment.praise.change")
    public void updateDynamicPraise(DynamicBean dynamic) {
        // Copies both the praise count and the praised flag to the first row with the same
        // dynamicId, and redraws only that row.
        for (int i = 0; i < DynamicListManager.getInstance().getSize(); i++) {
            DynamicBean currentDynamic = DynamicListManager.getInstance().get(i);
            if (currentDynamic.dynamicId.equals(dynamic.dynamicId)) {
                currentDynamic.praiseCount = dynamic.praiseCount;
                currentDynamic.isPraised = dynamic.isPraised;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
    /**
     * Called when hiding a user's dynamics succeeds. The whole list is redrawn because the removed
     * rows can sit anywhere in it.
     */
    @Override
    public void onNoSeeSuccess(String uid) {
        // An empty uid is ignored. removeByUid drops every item by that user.
        if (!StringUtils.isEmpty(uid)) {
            // 更新本地缓存
            DynamicListManager.getInstance().removeByUid(uid);
            // 刷新视图
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFollowSuccess() {
        // Only the cached hasPhoto flag of that uid's rows is set to true; this method sends no
        // adapter notification.
        if (!StringUtils.isEmpty(targetUid)) {
            // 更新本地缓存
            DynamicListManager.getInstance().setFollowState(targetUid, true);
        }
    }

    @Override
    public void onUnfollowSuccess() {
        // Clears the cached hasPhoto flag on every row by that uid.
        if (!StringUtils.isEmpty(targetUid)) {
            // 更新本地缓存
            DynamicListManager.getInstance().setFollowState(targetUid, false);
        }
    }

    /**
     * 关注某人后更新列表中的关注状态
     */
    @Subscriber(tag = "com.cyvaza.abroad.follow.sb")
    public void followSomebody(String notice) {
        // Sets hasPhoto on every row whose author uid equals the broadcast uid, then redraws all
        // rows.
        for (int i = 0; i < DynamicListManager.getInstance().getSize(); i++) {
            DynamicBean currentDynamic = DynamicListManager.getInstance().get(i);
            if (currentDynamic.user.uid.equals(notice)) {
                currentDynamic.user.hasPhoto = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消关注某人后更新列表中的关注状态
     */
    @Subscriber(tag = "com.cyvaza.abroad.unfollow.sb")
    public void unfollowSomebody(String notice) {
        // Clears hasPhoto on every row whose author uid equals the broadcast uid, then redraws all
        // rows.
        for (int i = 0; i < DynamicListManager.getInstance().getSize(); i++) {
            DynamicBean currentDynamic = DynamicListManager.getInstance().get(i);
            if (currentDynamic.user.uid.equals(notice)) {
                currentDynamic.user.hasPhoto = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delete and hide presenters exist only after this call, and the row menus depend on
        // them.
        initPresenters();
    }

    private void initPresenters() {
        deleteHelper = new DeletePresenter(this);
        otherOperator = new NoSeePresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so the fragment stops getting events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Event handlers can fire from here on; they touch the adapter, which createAdapter has
        // set by then.
        EventBus.getDefault().register(this);

        // Watches rows leave the screen, so a video playing inside a scrolled-away row gets
        // stopped.
        getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 移出屏幕的条目中含有正在播放的播放器时，释放播放器
                if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd() != null){
                    JCVideoPlayer jcVideoPlayer = fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd();
                    if (containsPlayer((ViewGroup)view,jcVideoPlayer) && jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * 判断给定的布局是否包含jiecaovideoplayer
     *
     * @param layout 布局
     * @param player 需要判断的播放器
     */
    private boolean containsPlayer(ViewGroup layout, JCVideoPlayer player) {
        // Depth-first search. A direct child match returns true at once; otherwise each child
        // ViewGroup is searched in turn, and the loop stops at the first hit.
        boolean result = false;
        if (layout.indexOfChild(player) == -1) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view instanceof ViewGroup) {
                    result = containsPlayer((ViewGroup)view,player);
                }
                if (result){
                    break;
                }
            }
        }else {
            result = true;
        }
        return result;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every video is released when the fragment pauses, so no playback continues off screen.
        JCVideoPlayer.releaseAllVideos();
    }

    public void showOtherOperateMenu(final int position, final DynamicBean bean) {
        // 判断是哪种类型
        String[] currentOperateList;
        // hasPhoto picks the menu: operate1 when it is set, operate0 otherwise. In either menu,
        // index 0 toggles follow, index 1 reports and index 2 hides the user.
        if (bean.user.hasPhoto) {
            currentOperateList = getResources().getStringArray(R.array.jya_dynamic_other_operate1);
        } else {
            currentOperateList = getResources().getStringArray(R.array.jya_dynamic_other_operate0);
        }

        ListDialogBuilder dialogBuilder = DialogFactory.createListDialog(getActivity());
        dialogBuilder.setItems(currentOperateList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // 根据类型进行选择
                switch (i) {
                    case 0:
                        // 关注或者取消关注
                        targetUid = bean.user.uid;
                        toggleFollow(bean);
                        break;
                    case 1:
                        // 举报
                        RouteBuilder reportBuilder = RouteIntentBuilder.create(ReportActivity.class);
                        // The report screen gets the author, the dynamic id and report type 1.
                        reportBuilder.putExtra("reportUser", bean.user);
                        reportBuilder.putExtra("reportId", bean.dynamicId);
                        reportBuilder.putExtra("reportType", 1);
                        reportBuilder.go(DynamicListFragment.this);
                        break;
                    case 2:
                        // 不看Ta的动态
                        otherOperator.noSeeDynamic(DynamicListFragment.this, bean.user.uid);
                        break;
                }
            }
        });
        dialogBuilder.show();
    }

    /**
     * 关注或者取消关注
     */
    private void toggleFollow(DynamicBean bean) {
        // A set hasPhoto flag leads to unfollow, a clear one to follow. followPresenter holds an
        // UnfollowPresenter and unfollowPresenter holds a FollowPresenter; each is created on
        // first use and then reused.
        if (bean.user.hasPhoto) {
            if (followPresenter == null) {
                followPresenter = new UnfollowPresenter(this);
            }
            followPresenter.unfollowFromFragment(this, bean.user.uid);
        } else {
            if (unfollowPresenter == null) {
                unfollowPresenter = new FollowPresenter(this);
            }
            unfollowPresenter.followFromFragment(this, bean.user.uid);
        }
    }

    public void showMyOperateMenu(final int position, final DynamicBean bean) {
        // 针对自己的操作：数据是固定的，删除
        String[] operateList = getResources().getStringArray(R.array.jya_dynamic_my_operate);

        ListDialogBuilder builder = DialogFactory.createListDialog(getActivity());
        builder.setItems(operateList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // 操作只有一个，删除
                if (i == 0) {
                    // deleteType 1 is what makes onDeleteSuccess remove the row from the list.
                    deleteHelper.deleteDynamic(DynamicListFragment.this, position, bean.dynamicId, 1);
                }
            }
        });
        builder.show();
    }
}
