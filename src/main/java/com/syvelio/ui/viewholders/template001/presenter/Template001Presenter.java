/*
 * Finds the template 001 views inside an item, becomes their click listener, and reports each
 * click or hand-off through a Template001Callback. bindViews must be called before notifyViews or
 * onClick, because it is the only place the view fields are assigned.
 */
package com.syvelio.ui.viewholders.template001.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.view.image.CircleImageView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template001.callback.Template001Callback;

public class Template001Presenter implements View.OnClickListener {

    // 回调器
    Template001Callback listener;

    // 根部的ItemView
    private View itemView;

    // 标题
    private TextView titleView;

    // 描述性文字
    private TextView subtitleView;

    // 圆形图片
    private CircleImageView circleImage;

    // 右边的小图标
    private ImageView rightIcon;

    // 分割线
    private View divider;

    public Template001Presenter(Template001Callback listener) {
        this.listener = listener;
    }

    /**
     * The layout must contain circle_image and iv_icon; if either is missing, findViewById returns
     * null and setOnClickListener throws. Title, subtitle and divider may be absent and are then
     * passed on as null.
     */
    public void bindViews(View itemView) {
        this.itemView = itemView;
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.subtitleView = itemView.findViewById(R.id.tv_subtitle);
        this.circleImage = itemView.findViewById(R.id.circle_image);
        this.rightIcon = itemView.findViewById(R.id.iv_icon);
        this.divider = itemView.findViewById(R.id.holder_divider);

        this.itemView.setOnClickListener(this);
        this.circleImage.setOnClickListener(this);
        this.rightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id. Any id other than the image or the icon, including the
        // root's own, falls through to the item callback.
        if (v.getId() == R.id.circle_image) {
            this.listener.onCircleImageClickListener(this.circleImage);
        } else if (v.getId() == R.id.iv_icon) {
            this.listener.onRightIconClickListener(this.rightIcon);
        } else {
            this.listener.onItemClickListener(this.itemView);
        }
    }

    /**
     * Does nothing when no listener was given. Otherwise each bound view goes to its matching
     * setter, with the circle image first.
     */
    public void notifyViews() {

        if (listener == null) {
            return;
        }
        listener.setCirclrImageView(circleImage);
        listener.setTitleText(titleView);
        listener.setItemView(itemView);
        listener.setSubtitleText(subtitleView);
        listener.setRightIcon(rightIcon);
        listener.setDivider(divider);
    }
}
