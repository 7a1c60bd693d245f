/*
 * Shows the personal-center status row. It binds the host fragment's userInfo rather than the
 * OwnerItemGroup given to this holder, and a tap on the row opens the fixed route "100302" from
 * the fragment.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_framework.views.JYA_DynamicStatusLayout;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.beans.OwnerItemGroup;
import com.cyvaza.belriza.jya_profile.fragment.PersonalCenterFragment;

/**
 * @describe 个人中心二级列表项
 */

public class OwnerSecondItemHolder extends MageViewHolderForFragment<PersonalCenterFragment, OwnerItemGroup>
        implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_personal_center_second;

    private JYA_DynamicStatusLayout dynamicStatusLayout;

    public OwnerSecondItemHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    @Override
    public void findViews() {
        dynamicStatusLayout = findViewById(R.id.dynamic_status_layout);
        dynamicStatusLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The status comes from PersonalCenterFragment.userInfo at bind time. A change to that
        // field shows only after the next rebind.
        dynamicStatusLayout.bindUserInfo(getFragment().userInfo, getFragment());
    }

    @Override
    public void onClick(View v) {
        // Only the status layout has this listener, so this id check always matches.
        if (v.getId() == R.id.dynamic_status_layout) {
            RouteIntentBuilder.build("100302").go(getFragment());
        }
    }
}
