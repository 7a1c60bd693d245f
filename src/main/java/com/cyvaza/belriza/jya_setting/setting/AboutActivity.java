/*
 * Shows the about screen: a toolbar titled with the same string as its settings row, and a text
 * view holding a current-version label followed by the app's version name.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import syvelio.mage.util.AppUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_setting.R;

public class AboutActivity extends BaseActivity {

    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_setting_about));
        ToolbarUtils.setupToolbar(this, toolbar);

        //版本号控件
        versionView = findViewById(R.id.setting_about_version);
        //获取版本号
        String version = AppUtils.getVersionName(this);
        // The label and version are joined with no separator, so any spacing must sit in the label
        // resource.
        versionView.setText(getString(R.string.jya_setting_current_version_text) + version);
    }
}
