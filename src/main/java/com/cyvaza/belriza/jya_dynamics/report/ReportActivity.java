/*
 * Shows a report screen with the reported user's header, a reason picked from a string-array
 * dialog, a free-text description and a contact field, and sends the report through
 * ReportSubmitter. onCreate reads the intent extras before initViews, because both the header and
 * the choice of submit call depend on them. The chosen reason is kept twice: its text in the
 * submitter, which only validates it, and its 1-based index in selectedReason, which is what gets
 * sent. The submitter reports back through the ReportView methods this class implements, and a
 * successful report closes the screen one second later.
 */
package com.cyvaza.belriza.jya_dynamics.report;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 动态的举报页面
 */

public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportView {

    //Toolbar
    private Toolbar toolbar;
    /**
     * Header views for the reported user; fillUserInfo fills them, and fillTags hides each tag
     * view whose source value is empty, false or not positive.
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView heightView;
    private TextView ageView;
    private TextView constellationView;
    private TextView followedView;
    private LinearLayout tagLayout;

    private TextView reasonView;
    private EditText contentEdit;
    private EditText contactEdit;
    // 当前选择的举报原因序号，-1 表示未选择
    private int selectedReason = -1;

    /**
     * Id of the post, comment or reply being reported; it is read from the intent only when
     * reportType is not 3.
     */
    private String reportId;
    private UserInfo reportedUser;
    /**
     * Holds the chosen reason text and sends the request; it is created in onCreate before
     * initViews so the dialog callbacks can use it.
     */
    private ReportSubmitter submitter;
    /**
     * Null until onCreateOptionsMenu runs, which is why the text watcher checks it before enabling
     * or disabling.
     */
    private MenuItem submitMenuItem;
    /**
     * 3 means a user report; 1 means a content report with no review id; any other value,
     * including the default 0, means a content report with revType 2 and reviewId.
     */
    private int reportType;
    private String reviewId;

    private void initViews() {
        toolbar = (Toolbar) this.findViewById(R.id.toolBar);
        // 设置属性
        toolbar.setTitle(getStringRes(R.string.jya_user_report));
        ToolbarUtils.setupToolbar(this, toolbar);

        // 初始化动态的用户信息
        avatarView = (CircleImageView) this.findViewById(R.id.circle_avatar);
        nameView = (TextView) this.findViewById(R.id.tv_name);
        heightView = (TextView) this.findViewById(R.id.tv_tag_height);
        ageView = (TextView) this.findViewById(R.id.tv_tag_age);
        constellationView = (TextView) this.findViewById(R.id.tv_tag_constellation);
        followedView = (TextView) this.findViewById(R.id.tv_tag_followed);
        tagLayout = (LinearLayout) this.findViewById(R.id.layout_tag);
        fillUserInfo();

        // 初始化举报状态的界面
        reasonView = (TextView) this.findViewById(R.id.tv_reason);
        // The icon edge is 10 dp converted to pixels and then doubled. setCompoundDrawables draws
        // with the drawable's own bounds, so setBounds below is required for the arrow to appear
        // at that size.
        int iconSize = DensityUtils.dpToPx(this, 10.0F) * 2;
        Drawable iconDrawable = getDrawable(R.drawable.ic_navigate_next_black_48dp);
        iconDrawable = DrawableTintUtils.tintDrawable(iconDrawable, Color.parseColor("#D0D0D2"));
        iconDrawable.setBounds(0, 0, iconSize, iconSize);
        reasonView.setCompoundDrawables(null, null, iconDrawable, null);
        reasonView.setOnClickListener(this);
        reasonView.setTextColor(colorOf(R.color.jya_text_primary));
        reasonView.setText(R.string.jya_dynamic_report_reason);

        contentEdit = (EditText) this.findViewById(R.id.edt_reason);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The menu may not exist yet when the text changes, so there is nothing to update.
                if (submitMenuItem == null) {
                    return;
                }
                // Submit is enabled only from 20 characters of description, so 19 typed characters
                // keep it disabled; for user reports the submitter also checks this length.
                if (s.length() < 20) {
                    submitMenuItem.setEnabled(false);
                } else {
                    submitMenuItem.setEnabled(true);
                }
            }
        });
        contactEdit = (EditText) this.findViewById(R.id.edt_contact);
    }


    private void fillUserInfo() {
        //假如用户信息为空 直接返回
        if (reportedUser == null) {
            return;
        }
        Glide.with(this).load(reportedUser.name).into(avatarView);
        //填充名字
        nameView.setText(reportedUser.avatar);
        //填充标签信息
        fillTags();
    }


    private void fillTags() {
        //设置身高
        if (!StringUtils.isEmpty(reportedUser.mobile)) {
            heightView.setVisibility(View.VISIBLE);
            heightView.setText(reportedUser.mobile + getString(R.string.jya_height_unit_cm));
        } else {
            heightView.setVisibility(View.GONE);
        }
        //设置年龄
        if (reportedUser.age > 0) {
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(reportedUser.age + "");
        } else {
            ageView.setVisibility(View.GONE);
        }
        //设置星座
        if (reportedUser.verifyState > 0) {
            constellationView.setVisibility(View.VISIBLE);
            constellationView.setText(ProfileOptions.constellationCode(this, reportedUser.verifyState));
        } else {
            constellationView.setVisibility(View.GONE);
        }

        //设置关注
        if (reportedUser.hasPhoto) {
            followedView.setVisibility(View.VISIBLE);
            followedView.setText(getString(R.string.jya_user_followed));
        } else {
            followedView.setVisibility(View.GONE);
        }
    }


    private void showReasonDialog() {
        // The dialog entries come from the same array that getReasonIndex searches, so a picked
        // entry maps back to its position plus one.
        final String[] reasons = getResources().getStringArray(R.array.jya_dynamic_report_reason_array);
        // 弹出选择原因的对话框
        // 对话框的选中项从0开始，保存的原因序号从1开始
        int checkedItem = selectedReason;
        if (checkedItem != 0) {
            checkedItem -= 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this)
                .setTitle(getStringRes(R.string.jya_dynamic_alarm_select_reason))
                .setSingleChoiceItems(reasons, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The text goes to the submitter, which only checks that it is not empty,
                        // while the 1-based index is what gets sent as the reason id.
                        String reason = reasons[which];
                        submitter.setReason(reason);
                        selectedReason = getReasonIndex(reason);
                        reasonView.setText(reason);
                        reasonView.setTextColor(colorOf(R.color.jya_text_secondary));
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.jya_common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling clears both copies of the reason, so submitting is refused until a
                // new one is picked.
                submitter.setReason("");
                selectedReason = -1;
                reasonView.setTextColor(colorOf(R.color.jya_text_primary));
                reasonView.setText(R.string.jya_dynamic_report_reason);
            }
        }).show();
    }


    /**
     * Looks the text up case-insensitively in the reason array and returns its 1-based position,
     * so the third entry gives 3; text not in the array gives 0.
     */
    public int getReasonIndex(String reason) {
        String[] stringArray = getResources().getStringArray(R.array.jya_dynamic_report_reason_array);
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equalsIgnoreCase(reason)) {
                return i + 1;
            }
        }
        return 0;
    }


    @Override
    public void onReportSubmitted() {
        // The one-second timer runs off the main thread and finish is called back on the main
        // thread, so the screen closes one second after the success toast is shown.
        Observable
                .just("delay")
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        ReportActivity.this.finish();
                    }
                });
    }

    //************************ overrides ****************************************

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reason) {
            showReasonDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_dynamic_activity_report);
        submitter = new ReportSubmitter(this);


        // Extras are read before initViews because fillUserInfo needs reportedUser and the submit
        // branch needs the ids; a missing reportType defaults to 0.
        reportedUser = (UserInfo) getIntent().getSerializableExtra("reportUser");
        reportType = IntentUtils.getInt("reportType", getIntent(), 0);
        if (reportType != 3) {
            reportId = IntentUtils.getString("reportId", getIntent());
            reviewId = IntentUtils.getString("reportReviewId", getIntent());
        }

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.jya_dynamic_report, menu);
        // Kept so the description watcher can toggle it.
        submitMenuItem = menu.findItem(R.id.jya_dynamic_report);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.jya_dynamic_report) {
            // Both fields are trimmed, so spaces alone count as empty in the submitter's checks.
            String content = contentEdit.getText().toString().trim();
            String phone = contactEdit.getText().toString().trim();
            // User reports send only the user's uid, while type 1 content reports send an empty
            // review id.
            if (reportType == 3) {
                submitter.reportUser(this, reportedUser.uid, selectedReason, content, phone);
            } else if (reportType == 1) {
                submitter.reportContent(this, reportId, content, phone, selectedReason, "", 1);
            } else {
                submitter.reportContent(this, reportId, content, phone, selectedReason, reviewId, 2);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
