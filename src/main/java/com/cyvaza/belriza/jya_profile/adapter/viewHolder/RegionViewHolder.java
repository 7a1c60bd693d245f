/*
 * Binds one RegionBean to a row showing its name and an arrow. A tap becomes either an EventBus
 * post or a deeper RegionActivity. The arrow shows whenever sub is not 0, and a tap on a row whose
 * sub is outside 0, 1 and 2 does nothing.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.owner.RegionActivity;

import org.simple.eventbus.EventBus;

/**
 * One row of the region picker. sub 0 is a final choice, while 1 and 2 open a deeper level.
 */
public class RegionViewHolder extends MageViewHolderForActivity<Activity, RegionBean> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_region;

    private TextView tvName;
    private ImageView ivArrow;

    public RegionViewHolder(@NonNull Activity mActivity, @NonNull View itemView) {
        super(mActivity, itemView);
    }

    @Override
    public void findViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        // The whole row is the click target.
        rootView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        tvName.setText(getData().name);
        if (getData().sub == 0) { //  没有下级，不需要显示箭头
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (getData().sub == 0) {
            // The bean itself is posted under this tag string, so subscribers registered for that
            // tag receive the chosen region.
            EventBus.getDefault().post(getData(), "com.cyvaza.abroad.action.select.region");
        } else if (getData().sub == 1) {
            RouteBuilder routeBuilder = RouteIntentBuilder.create(RegionActivity.class);
            // sub 1 opens level 2 and sub 2 opens level 3, and each passes this bean as the
            // regionBean extra.
            routeBuilder.putExtra("regionLevel", 2);
            routeBuilder.putExtra("regionBean", getData());
            routeBuilder.go(getActivity());
        } else if (getData().sub == 2) {
            RouteBuilder routeBuilder = RouteIntentBuilder.create(RegionActivity.class);
            routeBuilder.putExtra("regionLevel", 3);
            routeBuilder.putExtra("regionBean", getData());
            routeBuilder.go(getActivity());
        }
    }
}
