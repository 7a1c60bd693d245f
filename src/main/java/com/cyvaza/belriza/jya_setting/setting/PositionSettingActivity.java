/*
 * Edits one stored boolean through a single switch. The stored value is shown on open, toggles
 * update pushEnable in memory, and only the toolbar save action writes it back and closes the
 * screen; leaving any other way discards the change.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_setting.R;

public class PositionSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    private SwitchCompat pushSwitch;
    private boolean pushEnable;

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if(v.getId() == R.id.setting_push_notification_switch){
            pushEnable = isChecked;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_position);

        pushSwitch = (SwitchCompat) findViewById(R.id.setting_push_notification_switch);
        // Registered before the stored value is applied below, so that setChecked, when it changes
        // the switch's state, goes through onCheckedChanged and copies the value into pushEnable.
        pushSwitch.setOnCheckedChangeListener(this);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_setting_position_set));
        ToolbarUtils.setupToolbar(this, toolbar);

        pushSwitch.setChecked(SharedPrefsHelper.getSettingNet());

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {//保存
                    SharedPrefsHelper.setSettingNet(pushEnable);
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the greeting screen's menu resource, which supplies the action_save item the
        // toolbar listener checks.
        getMenuInflater().inflate(R.menu.jya_greeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
