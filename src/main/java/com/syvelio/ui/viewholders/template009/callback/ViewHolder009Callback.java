/*
 * Methods the template-009 presenter calls to give each stored view of a message item to its
 * holder for filling, plus the report of a click on the item.
 */
package com.syvelio.ui.viewholders.template009.callback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Clicks are reported with the root item view, because the presenter listens only on the root.
 */
public interface ViewHolder009Callback {

    // 获取顶部分割线
    void setTopDivider(View topDiv);

    // 获取标题区域的布局
    void setTitleLayout(FrameLayout layoutTitle);

    // 获取标题
    void setTitle(TextView title);

    // 获取标题区域的分割线
    void setTitleDivider(View titleDiv);

    // 获取消息正文
    void setContentView(TextView contentTv);

    // 获取左下角区域
    void setLeftBottomView(TextView leftBottomTv);

    // 获取右下角区域
    void setRightBottomView(TextView rightBottomTv);

    // 获取附件
    void setAttachment(LinearLayout attachmentContainer);

    // 获取消息条目布局
    void setItemView(View itemView);

    // 条目被点击
    void onItemClickListener(View itemView);

}
