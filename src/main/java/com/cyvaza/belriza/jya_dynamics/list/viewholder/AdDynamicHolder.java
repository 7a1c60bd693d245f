/*
 * View holder whose findViews and loadData do nothing, so it looks up no child views and binds no
 * data.
 */
package com.cyvaza.belriza.jya_dynamics.list.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

public class AdDynamicHolder extends MageViewHolderForFragment {
    public AdDynamicHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void loadData() {

    }

}
