/*
 * Binds the activity-feed card. loadData sets the title from the OwnerDetail and passes its user
 * and the activity to JYADynamicStatusLayoutNew.bindInfo, which draws the content. A click
 * listener set once in findViews opens the "personal_dynamic_list" route for that user.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;
import com.cyvaza.belriza.jya_profile.view.JYADynamicStatusLayoutNew;

public class InfoDynamicViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {
    public static int LAYOUT_ID = R.layout.jya_profile_item_info_dynamic;

    private TextView tvTitle;
    private JYADynamicStatusLayoutNew dynamicStatusLayout;

    public InfoDynamicViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        dynamicStatusLayout = (JYADynamicStatusLayoutNew) findViewById(R.id.dynamic_status_layout);
        // The listener is attached once per holder, but it reads getData() when clicked, so a
        // recycled holder routes with the uid of its current bind, not its first one.
        dynamicStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteBuilder routeBuilder = RouteIntentBuilder.build("personal_dynamic_list");
                routeBuilder.putExtra("uid", getData().getUser().uid);
                routeBuilder.go(getActivity());
            }
        });
    }

    @Override
    public void loadData() {
        tvTitle.setText(getData().getName());
        dynamicStatusLayout.bindInfo(getData().getUser(), getActivity());

    }
}
