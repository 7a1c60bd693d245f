/*
 * Lets the user pick one of three dating statuses and saves the choice at once. onCreate fills
 * three rows with labels from ProfileOptions.datingStatusValues and marks the row matching the
 * cached user's marriage value of 1, 2 or 3. Each tap sets the status field, moves the highlight
 * and icon with selectStatus, and sends the new value through ProfileUpdatePresenter. The
 * presenter reports back through this activity's ProfileUpdateView methods. onUpdateResult writes
 * status into the session user and closes the page.
 */
package com.cyvaza.belriza.jya_profile.activity.owner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdatePresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.ProfileUpdateView;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_profile.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：交友状态选择页面
 *
 */
public class UpdateDatingStatusActivity extends BaseActivity implements View.OnClickListener, ProfileUpdateView {

    private UserInfo userInfo;
    private RelativeLayout seekingLayout;
    private ImageView seekingIcon;
    private TextView seekingText;
    private RelativeLayout datingLayout;
    private ImageView datingIcon;
    private TextView datingText;
    private RelativeLayout leftLayout;
    private ImageView leftIcon;
    private TextView leftText;
    private String[] statusLabels;
    private int status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dating_status);

        Toolbar toolbar = findViewById(R.id.toolBar);

        toolbar.setTitle(getStringRes(R.string.jya_profile_dating_status));
        ToolbarUtils.setupToolbar(this, toolbar);

        userInfo = UserSession.getUser();

        ProfileOptions.datingStatusCodes(this);
        // Labels are read at indexes 0, 1 and 2 for status codes 1, 2 and 3, so the array needs at
        // least three entries.
        statusLabels = ProfileOptions.datingStatusValues(this);

        seekingLayout = findViewById(R.id.seeking_layout);
        datingLayout = findViewById(R.id.dating_layout);
        leftLayout = findViewById(R.id.left_layout);

        seekingText = findViewById(R.id.tv_seeking);
        datingText = findViewById(R.id.tv_dating);
        leftText = findViewById(R.id.tv_left);

        seekingIcon = findViewById(R.id.iv_seeking);
        datingIcon = findViewById(R.id.iv_dating);
        leftIcon = findViewById(R.id.iv_left);

        seekingText.setText(statusLabels[0]);
        datingText.setText(statusLabels[1]);
        leftText.setText(statusLabels[2]);

        // A marriage value outside 1 to 3 selects no row and leaves status at 0.
        if (userInfo.marriage == 1) {
            selectStatus(seekingLayout, seekingIcon);
            status = 1;
        } else if (userInfo.marriage == 2) {
            selectStatus(datingLayout, datingIcon);
            status = 2;
        } else if (userInfo.marriage == 3) {
            selectStatus(leftLayout, leftIcon);
            status = 3;
        }

        seekingLayout.setOnClickListener(this);
        datingLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    /**
     * Clears every selection and hides all three icons first, so afterwards exactly one row is
     * selected and one icon is visible.
     */
    private void selectStatus(RelativeLayout layout, ImageView imageView) {
        seekingLayout.setSelected(false);
        datingLayout.setSelected(false);
        leftLayout.setSelected(false);

        layout.setSelected(true);

        seekingIcon.setVisibility(View.INVISIBLE);
        datingIcon.setVisibility(View.INVISIBLE);
        leftIcon.setVisibility(View.INVISIBLE);

        imageView.setVisibility(View.VISIBLE);
    }

    private void saveStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The status code is sent as an int under the key "7".
            jsonObject.put("7", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 调用update接口
        ProfileUpdatePresenter profileUpdatePresenter = new ProfileUpdatePresenter(this);
        // The outcome comes back through this activity's ProfileUpdateView methods, with loading
        // shown in needShowLoading and hidden in hideLoading.
        profileUpdatePresenter.updateUserInfo(jsonObject);
    }

    @Override
    public void onRequestFailed() {
        // A failed request only shows the network message; the highlighted row stays on the tapped
        // choice.
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG);
    }

    @Override
    public void showUpdateError(String error) {
        showToast(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onUpdateResult(String msg, boolean isSuccess) {
        // Runs the same steps whether isSuccess is true or false: it shows msg, sets the cached
        // user's marriage to the status last tapped, and closes the page.
        showToast(msg, Toast.LENGTH_SHORT);
        UserInfo user = UserSession.getUser();
        user.marriage = status;
        UserSession.setUser(user);

        finish();
    }

    @Override
    public void onClick(View v) {
        // The highlight changes before the save request, so the screen shows the new choice while
        // the update is pending or if it fails.
        if (v.getId() == R.id.seeking_layout) {
            status = 1;
            selectStatus(seekingLayout, seekingIcon);
            saveStatus();
        } else if (v.getId() == R.id.dating_layout) {
            status = 2;
            selectStatus(datingLayout, datingIcon);
            saveStatus();
        } else if (v.getId() == R.id.left_layout) {
            status = 3;
            selectStatus(leftLayout, leftIcon);
            saveStatus();
        }
    }
}
