/*
 * Finds the views of the template-009 message item (top divider, title block, body, two bottom
 * corners and the attachment row) and hands each to the callback for filling. bindViews stores the
 * views and registers this object as click listener on the root. updateViews then passes every
 * stored view to the callback in a fixed order, so bindViews must run first or the callback
 * receives nulls.
 */
package com.syvelio.ui.viewholders.template009.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template009.callback.ViewHolder009Callback;

public class ViewHolder009Presenter implements View.OnClickListener {

    // View绑定对象
    ViewHolder009Callback callback;

    public ViewHolder009Presenter(ViewHolder009Callback pCallback) {
        callback = pCallback;
    }

    //-------------- 控件层 ------------
    // 条目控件
    private View itemView;

    // 标题区域布局、及其分割线
    private View topDivider;
    private FrameLayout titleLayout;
    private TextView titleTv;
    private View titleDivider;

    // 正文
    private TextView contentTv;

    // 左右下角
    private TextView leftBottomTv;
    private TextView rightBottomTv;

    // 附件
    private LinearLayout attachmentContainer;

    // 绑定控件
    public void bindViews(View pItemView) {
        // The root is kept both to be handed to setItemView and to be reported on clicks.
        itemView = pItemView;

        // 顶部分割线
        topDivider = pItemView.findViewById(R.id.div_top);

        // 标题区块
        titleLayout = pItemView.findViewById(R.id.layout_title);
        titleTv = pItemView.findViewById(R.id.tv_title);
        titleDivider = pItemView.findViewById(R.id.div_title);

        // 正文
        contentTv = pItemView.findViewById(R.id.tv_content);
        contentTv = pItemView.findViewById(R.id.tv_content);

        // 左右下角文字
        leftBottomTv = pItemView.findViewById(R.id.tv_left_bottom);
        rightBottomTv = pItemView.findViewById(R.id.tv_right_bottom);

        // 附件
        attachmentContainer = pItemView.findViewById(R.id.attachment_container);

        // 监听事件
        itemView.setOnClickListener(this);
    }

    /**
     * Only the root has this listener, so every click reports the root item view whatever view is
     * passed in.
     */
    @Override
    public void onClick(View view) {
        callback.onItemClickListener(itemView);
    }

    // 更新控件状态
    public void updateViews() {
        // Returns before touching any view when there is no callback.
        if (callback == null) return;

        // 正文
        callback.setContentView(contentTv);
        callback.setLeftBottomView(leftBottomTv);
        callback.setRightBottomView(rightBottomTv);
        callback.setItemView(itemView);
        // setAttachment runs after the body and corner texts; template 011 uses it to rebuild its
        // image row from config.
        callback.setAttachment(attachmentContainer);

        // 顶部分割线
        callback.setTopDivider(topDivider);

        // 标题区域
        callback.setTitleLayout(titleLayout);
        callback.setTitleDivider(titleDivider);
        callback.setTitle(titleTv);
    }

}
