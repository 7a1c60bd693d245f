/*
 * Shows six push and alert switches and exposes them to a PushSwitchManager through the
 * ProfileSettings getters and setters, which read and write the switches directly. onCreate
 * inflates the layout, creates the manager, wires the toolbar, calls the manager's applyToView,
 * then attaches listeners. Pressing save has the manager read the switches and submit them, and a
 * JSON reply passed to showSubmitResult is shown as a toast. The screen stays open after saving.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.feature.push.PushSwitchManager;
import com.cyvaza.belriza.jya_framework.settings.contract.ProfileSettings;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_setting.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒设置界面
 */
public class RemindSettingActivity extends BaseActivity implements ProfileSettings, CompoundButton.OnCheckedChangeListener {

    /**
     * Every accessor below dereferences these fields, so they are null, and any accessor would
     * throw, until initSwitches has found the views.
     */
    private SwitchCompat
            notificationSwitch,
            messageSwitch,
            realtimeSwitch,
            nightSwitch,
            soundSwitch,
            vibrationSwitch;

    /**
     * Created in onCreate before initSwitches, which calls it; the save action reuses this same
     * instance.
     */
    private PushSwitchManager presenter;

    private void initSwitches() {
        notificationSwitch = (SwitchCompat) findViewById(R.id.setting_push_notification_switch);
        messageSwitch = (SwitchCompat) findViewById(R.id.setting_push_message_switch);
        realtimeSwitch = (SwitchCompat) findViewById(R.id.setting_push_realtime_switch);
        nightSwitch = (SwitchCompat) findViewById(R.id.setting_push_night_switch);
        soundSwitch = (SwitchCompat) findViewById(R.id.setting_sound_switch);
        vibrationSwitch = (SwitchCompat) findViewById(R.id.setting_vibration_switch);
        // Called after all six fields are set, since the setters below write straight into them;
        // it runs before setListeners, so any setChecked made from here raises no onCheckedChanged
        // call.
        presenter.applyToView();
    }

    /**
     * Attaches this activity to all six switches; from here on, a setChecked that changes a switch
     * reaches onCheckedChanged.
     */
    private void setListeners() {
        messageSwitch.setOnCheckedChangeListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        realtimeSwitch.setOnCheckedChangeListener(this);
        nightSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        vibrationSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * The is-accessors report what each switch shows right now, unsaved toggles included, because
     * nothing is cached between the views and the manager.
     */
    @Override
    public boolean isPushMessage() {
        return messageSwitch.isChecked();
    }

    @Override
    public boolean isDontDisturb() {
        return nightSwitch.isChecked();
    }

    @Override
    public boolean isRealTimeDeliver() {
        return realtimeSwitch.isChecked();
    }

    @Override
    public boolean isPushNotification() {
        return notificationSwitch.isChecked();
    }

    /**
     * The set-accessors only change what the switch shows.
     */
    @Override
    public void setRealTimeDeliver(boolean realTimeDeliver) {
        realtimeSwitch.setChecked(realTimeDeliver);
    }

    @Override
    public void setVibration(boolean vibration) {
        vibrationSwitch.setChecked(vibration);
    }

    @Override
    public void setPushMessage(boolean pushMessage) {
        messageSwitch.setChecked(pushMessage);
    }

    @Override
    public void setDontDisturb(boolean dontDisturb) {
        nightSwitch.setChecked(dontDisturb);
    }

    @Override
    public void setSound(boolean sound) {
        soundSwitch.setChecked(sound);
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        int vid = v.getId();
        if (vid != R.id.setting_push_notification_switch
                && vid != R.id.setting_push_message_switch
                && vid != R.id.setting_push_realtime_switch
                && vid != R.id.setting_push_night_switch) {
            int soundSwitchId = R.id.setting_sound_switch;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_remind);

        //推送状态更新
        presenter = new PushSwitchManager(this);

        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_setting_remind_set));
        ToolbarUtils.setupToolbar(this, toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {
                    //保存设置
                    presenter.readFromView();
                    presenter.submitSettings(RemindSettingActivity.this);
                }
                return false;
            }
        });
        // initSwitches needs the presenter created above and the inflated layout; setListeners
        // then needs the switches it found.
        initSwitches();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jya_greeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean isSound() {
        return soundSwitch.isChecked();
    }

    /**
     * Expects a JSON object with an integer retcode and a string msg; for example
     * {"retcode":0,"msg":"ok"} shows the toast "ok". When retcode is -1 an errorcode string must
     * also be present. Malformed JSON or a missing key throws JSONException, which is printed, and
     * no toast appears.
     */
    @Override
    public void showSubmitResult(String response) {
        Logger.log(response);
        try {
            JSONObject json = new JSONObject(response);
            int retcode = json.getInt("retcode");
            String msg = json.getString("msg");
            if (retcode == -1) {
                // 失败时读取错误码
                json.getString("errorcode");
            }
            showToast(msg, Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isVibration() {
        return vibrationSwitch.isChecked();
    }

    @Override
    public void setPushNotification(boolean pushNotification) {
        notificationSwitch.setChecked(pushNotification);
    }


}
