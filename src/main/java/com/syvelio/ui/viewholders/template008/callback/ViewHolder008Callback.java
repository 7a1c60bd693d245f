/*
 * Contract the template-008 presenter uses to give each view of a live-stream card to its holder
 * for filling, and to report clicks on the avatar and on the whole card.
 */
package com.syvelio.ui.viewholders.template008.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click reports carry the avatar view or the root item view, never the card itself.
 */
public interface ViewHolder008Callback {

    // 直播状态设置
    void setLiveStatusView(TextView pTextView);

    // 控制考虑设置观众数
    void setAudienceView(TextView pTextView);

    // 姓名设置
    void setNameView(TextView pTextView);

    // 漫云话
    void setIdiographView(TextView item008IdiographTv);

    // 地点设置
    void setLocationView(TextView pTextView);

    // 热度图设置
    void setThumbnailView(ImageView pImageView);

    // 设置头像
    void setHeadView(ImageView pImageView);

    // 贵族栏设置
    void setNobilityView(ImageView pImageView);

    // 头像的事件回调
    void onHeadClick(ImageView headIv);

    // 条目点击回调
    void onItemClickListener(View itemView);
}
