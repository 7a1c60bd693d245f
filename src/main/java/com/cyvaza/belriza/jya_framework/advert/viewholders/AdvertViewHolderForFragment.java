/*
 * Base for advert rows hosted by a fragment. The constructor creates a click handler and makes
 * this holder the root view's click listener. Each tap then forwards the bound data and the host
 * fragment to that handler.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;

import com.cyvaza.belriza.jya_framework.advert.click.AdvertClickHandler;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public abstract class AdvertViewHolderForFragment<T1, T2>
        extends MageViewHolderForFragment<T1, T2>
        implements View.OnClickListener {

    // 点击处理器
    private AdvertClickHandler advertClickHandler;

    public AdvertViewHolderForFragment(@NonNull Fragment fragment, @NonNull View viewRoot) {
        super(fragment, viewRoot);
        advertClickHandler = new AdvertClickHandler();
        viewRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The unchecked cast requires the bound data to be an Advertisement, otherwise the click
        // throws ClassCastException.
        advertClickHandler.handleClick((Advertisement) getData(), (Fragment) getFragment());
    }
}
