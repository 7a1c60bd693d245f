/*
 * Opens the feedback page and closes itself. After inflating its layout it routes to the
 * jya_browser target with the feedback URL, a localized title and keepTitle set to true, then
 * finishes so it does not stay on the back stack.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ApiUrlBuilder;
import com.cyvaza.belriza.jya_setting.R;

/**
 * 问题反馈
 */

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        RouteBuilder routeBuilder = RouteIntentBuilder.build("jya_browser");
        routeBuilder.putExtra("url", ApiUrlBuilder.getFeedbackUrl());
        routeBuilder.putExtra("title", getStringRes(R.string.jya_setting_feedback));
        routeBuilder.putExtra("keepTitle", Boolean.valueOf(true));
        routeBuilder.go(this);

        finish();
    }
}
