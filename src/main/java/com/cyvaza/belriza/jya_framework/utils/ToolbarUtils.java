/*
 * Installs a Toolbar as the activity's action bar with a white title and a back arrow. Pressing
 * the arrow runs the given listener, or finishes the activity when none is passed.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_framework.R;

public class ToolbarUtils {

    public static void setupToolbar(final AppCompatActivity activity, Toolbar toolbar) {
        setupToolbar(activity, toolbar, null);
    }

    public static void setupToolbar(final AppCompatActivity activity, Toolbar toolbar, View.OnClickListener onBackClickListener) {
        // A null toolbar makes the call do nothing, so screens without a toolbar can still call
        // this.
        if (toolbar == null) {
            return;
        }
        if (onBackClickListener == null) {
            // The default listener captures the activity, which is why the parameter is final.
            onBackClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            };
        }
        activity.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(onBackClickListener);
    }

}
