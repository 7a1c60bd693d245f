/*
 * A paged list of the user's own posts. It is a RecyclerView whose adapter shows one header row
 * followed by rows backed by the MyDynamicCache singleton, filled through a lazily created
 * MyDynamicPresenter. Pull-to-refresh loads with true; initial setup, load-more, retry and the
 * "DynamicDetailActivity.add" EventBus event load with false, and the last two reset the cache
 * first. Deletes go through a DeletePresenter whose success callback removes the cache entry at
 * the adapter position minus one. EventBus registration spans onViewCreated to onDestroy, and a
 * playing video is released on pause or when the row holding it detaches.
 */
package com.cyvaza.belriza.jya_dynamics.my.fragment;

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

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.adapters.header.AdapterHeader;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.presenter.DeleteListener;
import com.cyvaza.belriza.jya_dynamics.presenter.DeletePresenter;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.my.view.MyDynamicView;
import com.cyvaza.belriza.jya_dynamics.my.cache.MyDynamicCache;
import com.cyvaza.belriza.jya_dynamics.my.presenter.MyDynamicPresenter;
import com.cyvaza.belriza.jya_dynamics.my.viewholder.MyDynamicListHeader;
import com.cyvaza.belriza.jya_dynamics.my.viewholder.MyDynamicListHolder;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.utils.ListStatusUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyDynamicListFragment
        extends ListTemplate001
        implements MyDynamicView, DeleteListener {

    /**
     * Created on first use by getPresenter, so every load and the isLoadMoreEnabled check share
     * one presenter instance.
     */
    private MyDynamicPresenter presenter;
    /**
     * Assigned only in createAdapter; refreshHeader, notifyAdapterChanged and onDeleteSuccess
     * dereference it and must not run before the adapter exists.
     */
    public CJ_AdapterForFragment adapter;
    /**
     * Created lazily on the first delete and reused for later ones.
     */
    private DeletePresenter operator;

    private MyDynamicPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MyDynamicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onInitViews() {
        ListStatusUtil.setupDefaultStatusViews(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is the only caller that passes true; every other load in this class
        // passes false.
        getPresenter().loadDynamics(true);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadDynamics(false);
    }

    @Override
    public void setupListeners() {
        // Triggers the first page load without resetting the cache, unlike loadContent and
        // updateDynamicList.
        getPresenter().loadDynamics(false);
    }

    /**
     * 刷新头部
     */
    public void refreshHeader() {
        // Position 0 is the single header added in createAdapter, so only the header row rebinds.
        adapter.notifyItemChanged(0);
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    public void showOperateDialog(final int position, final DynamicBean bean) {
        // Only index 0 of this array is acted on below; any other choice closes the dialog with no
        // effect.
        String[] items = getResources().getStringArray(R.array.jya_dynamic_my_operate);

        ListDialogBuilder builder = DialogFactory.createListDialog(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    deleteDynamic(position, bean);
                }
            }
        });
        builder.show();
    }

    @Override
    public void dismissLoading() {
        // The tag must match the one set in showLoading or the loading view stays on screen.
        removeStatus("cj_page_status_loading");
    }

    @Override
    public void loadContent() {
        // Clearing the cache first makes the following load rebuild the list instead of appending
        // to old items.
        MyDynamicCache.getInstance().reset();
        getPresenter().loadDynamics(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onViewCreated so the destroyed fragment no longer receives
        // tagged events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Needed for updateDynamicList to receive the "DynamicDetailActivity.add" event.
        EventBus.getDefault().register(this);

        getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The detached row's tree is searched for the current player, and videos are
                // released only if the player is found there and is playing. A detached row
                // holding no player, or a paused one, leaves playback alone. The cast assumes each
                // row root is a ViewGroup.
                if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayer player = fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd();
                    if (containsPlayer((ViewGroup) view, player)) {
                        if (player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {

        CJ_AdapterForFragment adapter = new CJ_AdapterForFragment(MyDynamicListFragment.this) {
            @Override
            public int getViewType(int position) {
                // Every position is reported as type 1, the only registered holder type; the
                // header is supplied through addHeader rather than this method.
                return 1;
            }
        };

        // Header type 0 occupies adapter position 0, which is why cache indices are adapter
        // positions minus one.
        adapter.addHeader(new AdapterHeader(0, MyDynamicListHeader.class));
        adapter.setDataSource(MyDynamicCache.getInstance());

        adapter.registerViewHolder(1, MyDynamicListHolder.class);

        // Called after the header, data source and holder type are set up.
        adapter.build();

        this.adapter = adapter;

        return adapter;
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public void showConfirmDialog(String message) {

        // Empty title and negative label with null listeners give a message box whose confirm
        // button only closes it.
        showAlertDialog(
                "",
                message,
                getStringRes(com.cyvaza.belriza.jya_framework.R.string.jya_common_confirm),
                null,
                "",
                null);

    }

    @Override
    public void showLoading() {
        showLoadingStatus();
        setStatusTemplate("cj_page_status_loading");
    }

    /**
     * 当详情页发表成功的时候，回调刷新整个列表
     */
    @Subscriber(tag = "DynamicDetailActivity.add")
    public void updateDynamicList(String basicTag) {
        MyDynamicCache.getInstance().reset();
        getPresenter().loadDynamics(false);
    }

    /**
     * 当前是否支持加载更多
     *
     * @return true：支持加载更多  false：不支持加载更多
     */
    @Override
    public boolean isLoadMoreEnabled() {
        // Reads the presenter's canLoad flag on each call, so load-more follows whatever the last
        // load left there.
        return getPresenter().canLoad;
    }

    public void deleteDynamic(final int position, DynamicBean bean) {
        if (operator == null) {
            operator = new DeletePresenter(this);
        }
        // Object type 1 is the value onDeleteSuccess checks before touching the cache.
        operator.deleteDynamic(this, position, bean.dynamicId, 1);
    }

    @Override
    public void onDeleteSuccess(int position, int objectType, String message) {
        if (objectType == 1) {
            // Other subscribers are notified before the local list changes.
            EventBus.getDefault().post("", "MyDynamicList.delete");
            // Example: a tap on adapter position 3 removes cache index 2.
            MyDynamicCache.getInstance().removeAt(position - 1); // 去掉第一个header 因为是按索引存取的
            // While items remain, only the removed row animates; once the cache empties, a full
            // refresh rebinds the header so it can show its empty panel.
            if (MyDynamicCache.getInstance().getSize() > 0) {
                adapter.notifyItemRemoved(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showAlertDialog(
            String title,
            String message,
            String positiveStr,
            DialogInterface.OnClickListener positiveListener,
            String negstiveStr,
            DialogInterface.OnClickListener negativeListener) {

        MessageDialogBuilder builder
                = DialogFactory.createMessageDialog(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(negstiveStr, negativeListener);
        builder.setPositiveButton(positiveStr, positiveListener);
        builder.show();

    }

    /**
     * 在布局中查找是否存在指定视图
     *
     * @param viewTree    需要遍历的布局
     * @param viewToFound 指定的视图，这里特指 VideoPlayer
     */
    private boolean containsPlayer(ViewGroup viewTree, JCVideoPlayer viewToFound) {
        // Depth-first search: it first checks direct children, then recurses into child ViewGroups
        // and stops at the first match. A tree without the player, or without nested groups,
        // yields false.
        if (viewTree.indexOfChild(viewToFound) == -1) {// 该方法用于确定指定的对象在列表中的索引位置。
            boolean have = false;
            for (int i = 0; i < viewTree.getChildCount(); i++) {
                View child = viewTree.getChildAt(i);
                if (child instanceof ViewGroup) {
                    have = containsPlayer((ViewGroup) child, viewToFound);
                }
                if (have) {
                    break;
                }
            }
            return have;
        } else {
            return true;
        }
    }

}
