/*
 * Shows one line of status text in a pull-to-refresh header for PtrFrameLayout. createHeaderView
 * inflates the layout and keeps its text view, and the frame's UI callbacks then fill it in. When
 * hasMore is false, every callback that sets text shows the no-more text; otherwise it shows the
 * pulling, pre-load or loading text, depending on the stage. The four texts and hasMore are set
 * from outside and take effect at the next callback.
 */
package com.syvelio.ui.chatkit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.log.Logger;

import com.syvelio.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class ChatKitRefreshHeader
        extends MageRefreshHeader {

    // UI
    private TextView refreshTextView;

    // 状态相关
    private String textForPulling;
    /**
     * Each text starts null, and TextView shows a null text as empty, so a state whose text was
     * never set shows a blank line.
     */
    private String textForLoading;
    private String textForNoMore;
    private String textForPreLoad;

    // 下拉刷新相关
    private boolean hasMore = true;

    public ChatKitRefreshHeader(Context context) {
        super(context);
    }

    public ChatKitRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatKitRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ----------------------------------------------
    //
    // 初始化
    //
    // ----------------------------------------------

    @NonNull
    @Override
    public View createHeaderView() {
        // The view is inflated with attachToRoot false, so the inflated view itself is returned.
        // refreshTextView is assigned only here, so the text callbacks and
        // setPullLoadMoreTextColor depend on this method having run first.
        View resultView = LayoutInflater.from(getContext()).inflate(R.layout.cjt_chat_kit_refresh_header, this, false);
        refreshTextView = (TextView) resultView.findViewById(R.id.refresh_text);
        return resultView;
    }

    // ----------------------------------------------
    //
    // Override方法
    //
    // ----------------------------------------------

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Completion only writes a log line, so the text keeps whatever the last callback set.
        Logger.log("ChatKitRefreshHeader", "onUIRefreshComplete: hasMore = " + hasMore);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        Logger.log("ChatKitRefreshHeader", "onUIRefreshBegin: hasMore = " + hasMore);
        // 正在刷新
        if (hasMore) {
            refreshTextView.setText(textForLoading);
        } else {
            refreshTextView.setText(textForNoMore);
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // 准备刷新
        if (hasMore) {
            refreshTextView.setText(textForPulling);
        } else {
            refreshTextView.setText(textForNoMore);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

        // 正在拉动
        if (isUnderTouch) {
            // The comparison is strict, so a percent of 0.5 shows the pre-load text, while exactly
            // 0.33 or 0.2 shows the pulling text.
            if (hasMore) {
                // 拉动比例超过0.33时显示预加载文字
                if (indicator.getCurrentPercent() > 0.33f)
                    refreshTextView.setText(textForPreLoad);
                else
                    refreshTextView.setText(textForPulling);
            } else {
                refreshTextView.setText(textForNoMore);
            }
        }
    }

    // ----------------------------------------------
    //
    // 接口方法
    //
    // ----------------------------------------------

    /**
     * 设置RefreshHeader的背景颜色
     */
    public void setPullLoadMoreBackgroundColor(int color) {
        // Sets the background of this header view itself.
        setBackgroundColor(color);
    }

    /**
     * 设置RefreshHeader的文字颜色
     */
    public void setPullLoadMoreTextColor(int color) {
        // Needs createHeaderView to have run first, because refreshTextView is null until then.
        refreshTextView.setTextColor(color);
    }

    /**
     * 设置"正在加载"状态显示的文字
     */
    public void setTextForLoading(String textForLoading) {
        this.textForLoading = textForLoading;
    }

    /**
     * 设置"没有更多数据"状态显示的文字
     */
    public void setTextForNoMore(String textForNoMore) {
        this.textForNoMore = textForNoMore;
    }

    /**
     * 设置"预加载更多"状态显示的文字
     */
    public void setTextForPreLoad(String textForPreLoad) {
        this.textForPreLoad = textForPreLoad;
    }

    /**
     * 设置"正在拖拽下拉"状态显示的文字
     */
    public void setTextForPulling(String textForPulling) {
        this.textForPulling = textForPulling;
    }

    /**
     * 设置是否还有更多数据
     */
    public void setHasMore(boolean hasMore) {
        // The value is only stored: the text already on screen stays until the next callback reads
        // the new value.
        this.hasMore = hasMore;
        Logger.log("ChatKitRefreshHeader", "setHasMore: hasMore = "+hasMore);
    }
}
