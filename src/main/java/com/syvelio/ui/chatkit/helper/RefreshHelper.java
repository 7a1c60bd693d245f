/*
 * Sets up pull-to-refresh on a MageRefreshContent, all once from the constructor. The host
 * supplies the header, and each refresh calls the host's onRefresh and then loadHistoryMessages.
 * Refresh triggers only after release. During loading the header is held at 50dp converted with
 * the host's context, which is 100 px on a screen where 1dp is 2 px.
 */
package com.syvelio.ui.chatkit.helper;

import androidx.annotation.NonNull;

import syvelio.framework.refresh.MageRefreshContent;
import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.refreshui.ChatKitStyleHost;
import com.syvelio.ui.base.PtrHandlerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefreshHelper {

    @NonNull
    private MageRefreshContent content;

    private ChatKitStyleHost presenter;

    private MageRefreshHeader header;

    public RefreshHelper(@NonNull ChatKitStyleHost presenter, @NonNull MageRefreshContent content) {
        this.presenter = presenter;
        this.content = content;

        this.initRefresh();
    }

    private void initRefresh() {

        header = presenter.createRefreshHeader();
        content.bindHeader(header);
        content.setHeaderView(header);

        content.setPtrHandler(new PtrHandlerAdapter() {

            @Override
            public void onRefresh(PtrFrameLayout frame) {
                presenter.onRefresh();
                presenter.loadHistoryMessages();
            }

        });

        // header的阻力（拖拽阻力）
        content.setResistance(5.0F);

        // 触发刷新时下拉距离与header高度的比例
        content.setRatioOfHeaderHeightToRefresh(0.33f);

        // 设置关闭动画执行耗时
        content.setDurationToClose(250);
        // 设置关闭header的耗时
        content.setDurationToCloseHeader(500);

        // 刷新时保持header显示
        content.setKeepHeaderWhenRefresh(true);
        // 松手后才触发刷新
        content.setPullToRefresh(false);

        // 刷新时header的偏移位（设置后会跳到该位置刷新）
        content.setOffsetToKeepHeaderWhileLoading(DensityUtils.dpToPx(presenter.getContext(), 50.0F));
    }

}
