/*
 * A placeholder row at the bottom of the profile list: it takes an OwnerDetail, but findViews and
 * loadData do nothing, so the row shows its layout exactly as inflated.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;

public class InfoBottomEmptyViewHolder extends MageViewHolderForActivity<Activity, OwnerDetail> {

    private ConstraintLayout rootView;

    public InfoBottomEmptyViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);

    }

    @Override
    public void findViews() {
    }

    @Override
    public void loadData() {
    }
}
