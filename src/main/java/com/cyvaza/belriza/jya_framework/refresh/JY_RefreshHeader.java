/*
 * Pull-to-refresh header that plays a GIF instead of showing an arrow. createHeaderView loads the
 * GIF, stops it, and sets it as the image view's background. The frame's callbacks then start the
 * GIF when the pull passes the refresh threshold or when refresh begins. They stop it on reset, on
 * completion, or when the pull drops back below the threshold. Every callback uses the gifDrawable
 * field, so createHeaderView must run before any of them.
 */
package com.cyvaza.belriza.jya_framework.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import syvelio.framework.refresh.MageRefreshHeader;

import com.cyvaza.belriza.jya_framework.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

/**
 * 没有箭头的刷新头部
 */
public class JY_RefreshHeader extends MageRefreshHeader {

    public JY_RefreshHeader(Context context) {
        super(context);
    }

    public JY_RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JY_RefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // gif资源
    private GifDrawable gifDrawable;
    /**
     * Shows the GIF as its background rather than as its image source.
     */
    private GifImageView refreshImage;

    @Override
    @NonNull
    public View createHeaderView() {
        // Inflated with attachToRoot set to false, so the view is returned for the base class to
        // place rather than added here.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.jy_framwork_refresh_header, this, false);

        try {
            gifDrawable = new GifDrawable(getResources(),R.drawable.pull_refresh_gif);
            // Stopped at once, so the header shows a still frame until the pull crosses the
            // threshold.
            gifDrawable.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }

        refreshImage = headerView.findViewById(R.id.refresh_image);
        refreshImage.setBackground(gifDrawable);

        return headerView;
    }

    /**
     * 当前状态复原
     *
     * @param frame PtrFrameLayout
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The isRunning checks here and in the other callbacks make start and stop safe to repeat
        // when the frame fires the same callback several times.
        if(gifDrawable.isRunning()){
            gifDrawable.stop();
        }
    }


    /**
     * 正在刷新，通常你需要在这里开始一个正在刷新的动画
     *
     * @param frame PtrFrameLayout
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }


    /**
     * 开始刷新了，通常你需要在这里开始刷新的动画
     *
     * @param frame PtrFrameLayout
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Makes sure the animation runs for the whole refresh, even if the position callback never
        // started it.
        if(!gifDrawable.isRunning()){
            gifDrawable.start();
        }
    }


    /**
     * 停止gif动画
     *
     * @param frame PtrFrameLayout
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stops the animation once refreshing completes, so a finished refresh does not leave it
        // playing.
        if(gifDrawable.isRunning()){
            gifDrawable.stop();
        }
    }


    /**
     * 刷新过程中的偏移量，通常你需要根据偏移量特殊处理视图
     *
     * @param frame          PtrFrameLayout
     * @param isUnderTouch   is under touch now
     * @param status         current status
     * @param propertiesInfo propertiesInfo
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator propertiesInfo) {
        // Acts only in the prepare state, while the user is still pulling; other states leave the
        // GIF as it is. For example, with a ratio of 1.2, a pull at 1.3 starts the GIF, and
        // dropping back to 0.9 stops it.
        if(status == PtrFrameLayout.PTR_STATUS_PREPARE){
            // status == PTR_STATUS_PREPARE
            if(propertiesInfo.getCurrentPercent() >= frame.getRatioOfHeaderToHeightRefresh()) {
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
            } else {
                if(gifDrawable.isRunning()){
                    gifDrawable.stop();
                }
            }
        }
    }


}
