/*
 * Lets the user pick between a system greeting and a custom greeting typed into a text box, with
 * check marks showing the choice. greetingMode holds the pick in memory: onCreate loads it from
 * SharedPrefsHelper, initViews and the row clicks push it through updateMode to the views, and the
 * toolbar save action writes it back, plus the typed text in custom mode, then closes. Leaving
 * without saving keeps the stored values.
 */
package com.cyvaza.belriza.jya_setting.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.settings.contract.NotifySettings;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_setting.R;

public class GreetingsSettingActivity extends BaseActivity implements NotifySettings, View.OnClickListener {

    private ImageView systemCheck, customCheck;
    private RelativeLayout systemLayout, customLayout;
    private EditText customEdit;
    // 1 为系统问候语，0 为自定义问候语
    private int greetingMode;

    private void initViews() {
        systemLayout = (RelativeLayout) findViewById(R.id.setting_greeting_system_rl);
        customLayout = (RelativeLayout) findViewById(R.id.setting_greeting_custom_rl);
        systemCheck = (ImageView) findViewById(R.id.setting_greeting_system_iv);
        customCheck = (ImageView) findViewById(R.id.setting_greeting_custom_iv);
        customEdit = (EditText) findViewById(R.id.setting_greeting_custom_et);
        updateMode(greetingMode);
    }

    private void setListeners() {
        systemLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
    }

    /**
     * Stores mode first, then only 1 and 0 change the views; any other value stays in greetingMode
     * but leaves the check marks and text as they were. In system mode the text box is emptied and
     * disabled.
     */
    public void updateMode(int mode) {
        greetingMode = mode;
        if (mode == 1) {
            systemCheck.setVisibility(View.VISIBLE);
            customCheck.setVisibility(View.GONE);
            customEdit.setText("");
            customEdit.setEnabled(false);
        } else if (mode == 0) {
            systemCheck.setVisibility(View.GONE);
            customCheck.setVisibility(View.VISIBLE);
            customEdit.setEnabled(true);
            // The stored text is reloaded only when non-empty, so clicking the custom row again
            // replaces unsaved typing with the saved greeting, while an empty stored value leaves
            // the box as it is.
            if (!StringUtils.isEmpty(SharedPrefsHelper.getGreetingContent())) {
                customEdit.setText(SharedPrefsHelper.getGreetingContent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_greeting_system_rl) {
            updateMode(1);
        } else if (v.getId() == R.id.setting_greeting_custom_rl) {
            updateMode(0);
            customEdit.requestFocus(); // 让输入框获取焦点
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window opens with the keyboard hidden and resizes when
        // the custom box later takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Read before initViews, which applies this mode to the views.
        greetingMode = SharedPrefsHelper.getGreetingClassify();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_greetings);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setTitle(getStringRes(R.string.jya_setting_greetings_set));
        ToolbarUtils.setupToolbar(this, toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_save) {//保存
                    SharedPrefsHelper.setGreetingClassify(greetingMode);
                    // Content is written only in custom mode, so saving in system mode keeps the
                    // previously stored custom text.
                    if (greetingMode == 0) {
                        SharedPrefsHelper.setGreetingContent(customEdit.getText().toString());
                    }
                    showToast(R.string.jya_setting_save_successfully, Toast.LENGTH_SHORT);
                    finish();
                }
                // Returning false does not undo the save; it only reports the click as not
                // consumed.
                return false;
            }
        });
        initViews();
        setListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jya_greeting_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
