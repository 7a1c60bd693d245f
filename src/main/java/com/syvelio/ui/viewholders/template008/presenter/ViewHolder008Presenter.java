/*
 * Finds the views of the template-008 live-stream card, hands each one to the callback for
 * filling, and routes clicks on the avatar and the card back to it. bindViews must run before
 * updateViews, because it stores the views in the fields that updateViews passes on. bindViews
 * also registers this object as click listener on only the card and the avatar. The callback keeps
 * no views of its own; it gets them again on every updateViews.
 */
package com.syvelio.ui.viewholders.template008.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template008.callback.ViewHolder008Callback;

public class ViewHolder008Presenter implements View.OnClickListener {

    // View绑定对象
    ViewHolder008Callback callback;

    /**----------------控件----------------**/
    private View            itemView;               // 条目项布局

    private CardView        itemCard;               // 条目卡片
    private ImageView       thumbnailIv;            // 热图视频缩略图
    private TextView        liveStatusTv;           // 直播状态
    private TextView        audienceTv;             // 观众数量
    private TextView        nameTv;                 // 名称
    private TextView        idiographTv;            //漫云话
    private TextView        locationTv;             // 地址
    private ImageView       headIv;                 // 头像
    private ImageView       nobilityIv;             // 贵族图标

    public ViewHolder008Presenter(ViewHolder008Callback pCallback){
        callback = pCallback;
    }

    public void bindViews(View pItemView){
        // The root is kept so that a card click can report the whole item view.
        itemView = pItemView;

        // 找直播状态控件
        liveStatusTv = pItemView.findViewById(R.id.holder_live_status_tv);

        // 找观众数控件
        audienceTv = pItemView.findViewById(R.id.holder_audience_tv);

        // 名称
        nameTv = pItemView.findViewById(R.id.holder_name_tv);


        // 地点
        locationTv = pItemView.findViewById(R.id.holder_location_tv);

        // 热图
        thumbnailIv = pItemView.findViewById(R.id.holder_thumbnail_iv);

        // 头像
        headIv = pItemView.findViewById(R.id.holder_head_iv);

        //贵族栏
        nobilityIv = pItemView.findViewById(R.id.holder_nobility_iv);

        //漫云话
        idiographTv = pItemView.findViewById(R.id.holder_idiograph_tv);

        // 条目卡片
        itemCard = pItemView.findViewById(R.id.item_card);

        // Only the card and the avatar get this listener, so onClick only ever sees these two ids.
        itemCard.setOnClickListener(this);
        
        headIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The avatar is checked first and reports itself. A card click reports the root item view
        // rather than the card, and any other id is ignored.
        if (view.getId() == R.id.holder_head_iv) {
            callback.onHeadClick(headIv);
        } else {
            if (view.getId() == R.id.item_card) {
                callback.onItemClickListener(itemView);
            }
        }
    }

    // 更新控件状态
    public void updateViews(){
        // Returns before touching any view when there is no callback, leaving the views as they
        // were.
        if(callback == null) return;

        // 观众数量
        callback.setAudienceView(audienceTv);

        // 直播状态
        callback.setLiveStatusView(liveStatusTv);

        // Each setter gets the view found in bindViews; before bindViews ran these fields are
        // still null.
        callback.setHeadView(headIv);

        callback.setIdiographView(idiographTv);

        // 设置名称
        callback.setNameView(nameTv);

        // 设置城市信息
        callback.setLocationView(locationTv);

        // 设置热度图
        callback.setThumbnailView(thumbnailIv);

        //设置贵族栏
        callback.setNobilityView(nobilityIv);
    }
}
