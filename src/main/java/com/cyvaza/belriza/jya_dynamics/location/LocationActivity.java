/*
 * Shows the current-location screen: onCreate sets the layout and then sets up a toolbar titled
 * with the current-location string through the shared toolbar helper.
 */
package com.cyvaza.belriza.jya_dynamics.location;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

public class LocationActivity extends BaseActivity {

    /**
     * Comes from the layout and is looked up in initToolbar, so it stays null until onCreate has
     * run.
     */
    private Toolbar toolbar;

    private void initToolbar() {
        // 初始化Toolbar
        toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_dynamic_current_location));
        ToolbarUtils.setupToolbar(this, toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar, since the toolbar lookup there reads from
        // it.
        setContentView(R.layout.jya_activity_location);

        initToolbar();
    }


}
