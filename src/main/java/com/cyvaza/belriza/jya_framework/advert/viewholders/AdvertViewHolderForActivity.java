/*
 * Base for advert rows hosted by an activity. The constructor creates a click handler and
 * registers this holder as the root view's click listener. A tap anywhere on the row then passes
 * the bound data and the host activity to that handler.
 */
package com.cyvaza.belriza.jya_framework.advert.viewholders;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.advert.click.AdvertClickHandler;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;

public abstract class AdvertViewHolderForActivity<T1, T2>
        extends MageViewHolderForActivity<T1, T2>
        implements View.OnClickListener {

    // 点击处理器
    private AdvertClickHandler advertClickHandler;

    public AdvertViewHolderForActivity(@NonNull Activity activity, @NonNull View viewRoot) {
        super(activity, viewRoot);
        advertClickHandler = new AdvertClickHandler();
        viewRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both casts are unchecked: the bound data must be an Advertisement and the host an
        // AppCompatActivity, or the tap throws ClassCastException.
        advertClickHandler.handleClick((Advertisement) getData(), (AppCompatActivity) getActivity());
    }
}
