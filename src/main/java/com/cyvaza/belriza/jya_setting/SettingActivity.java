/*
 * Builds the settings hub. onCreate fills the shared SettingManager with five rows, each pairing a
 * title resource with a target activity, and binds them to a vertical RecyclerView through an
 * adapter that has one view type. The logout button opens a two-choice list dialog, and its first
 * choice hands logout to a LogoutPresenter given this activity. The LogoutView callbacks below
 * show or hide loading and, on success, post a logout event and close the screen.
 */
package com.cyvaza.belriza.jya_setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.cyvaza.belriza.jya_features.feature.BlockedActivity;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.logout.LogoutPresenter;
import com.cyvaza.belriza.jya_framework.logout.LogoutView;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.jya_setting.bean.SettingItem;
import com.cyvaza.belriza.jya_setting.manager.SettingManager;
import com.cyvaza.belriza.jya_setting.setting.AboutActivity;
import com.cyvaza.belriza.jya_setting.setting.GreetingsSettingActivity;
import com.cyvaza.belriza.jya_setting.setting.PositionSettingActivity;
import com.cyvaza.belriza.jya_setting.setting.RemindSettingActivity;
import com.cyvaza.belriza.jya_setting.viewholders.SettingsHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements LogoutView, View.OnClickListener {


    @Override
    public void hideLoading2() {
        // Counterpart to needShowLoading: removes the loading indicator that showLoading put up.
        dismissLoading();
    }

    @Override
    public void onLogoutSuccess(String msg) {
        // 发送退出登录通知
        EventBus.getDefault().post("", "com.cyvaza.abroad.user.logout");
        // Subscribers find this event by its tag string, since the payload is empty; after
        // posting, the settings screen closes.
        finish();
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    @Override
    public void onClick(View v) {
        //退出登录
        if(v.getId() == R.id.btn_logout){
            // Labels come from the jya_array_logout resource, and the switch below treats index 0
            // as confirm and index 1 as cancel, so the array must keep that order.
            String[] logOutRes = getResources().getStringArray(R.array.jya_array_logout);
            ListDialogBuilder dialog = DialogFactory.createListDialog(this);
            dialog.setItems(logOutRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first two items act; any further entry in the array would be
                    // ignored when tapped.
                    switch (which){
                        case 0:
                            // A new presenter is made for each confirmation and given this
                            // activity, which implements LogoutView.
                            LogoutPresenter presenter = new LogoutPresenter(SettingActivity.this);
                            presenter.logout();
                            break;
                        case 1:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //实例化Toolbar
        Toolbar toolbar = findViewById(R.id.toolBar);
        //设置界面Title
        toolbar.setTitle(getStringRes(R.string.jya_setting));
        //Setup
        ToolbarUtils.setupToolbar(this, toolbar);

        //给SettingManager赋值，用于RecyclerView的适配
        List<SettingItem> data = new ArrayList<>();
        //添加数据
        data.add(new SettingItem(R.string.jya_setting_remind_set, 0, RemindSettingActivity.class));
        data.add(new SettingItem(R.string.jya_setting_greetings_set, 0, GreetingsSettingActivity.class));
        data.add(new SettingItem(R.string.jya_setting_position_set, 0, PositionSettingActivity.class));
        data.add(new SettingItem(R.string.jya_setting_about, 0, AboutActivity.class));

        data.add(new SettingItem(R.string.jy_featrues_blocked, 0, BlockedActivity.class));

        // SettingManager is a singleton that outlives this activity, so it is reset before the
        // rows are added, and each creation of this screen rebuilds it from the same five items.
        SettingManager.getInstance().reset();
        SettingManager.getInstance().addAll(data);

        RecyclerView recyclerView = findViewById(R.id.setting_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Every row returns view type 0, which matches the single SettingsHolder registered under
        // 0 below; a new kind of row would need both a new type here and its own registration.
        CJ_AdapterForActivity cj_adapterForActivity = new CJ_AdapterForActivity(this) {
            @Override
            public int getViewType(int position) {
                return 0;
            }
        };
        cj_adapterForActivity.setDataSource(SettingManager.getInstance());
        //注册VH
        cj_adapterForActivity.registerViewHolder(0, SettingsHolder.class);
        //初始化
        cj_adapterForActivity.build();
        // The adapter is attached only after its data source is set, its holder registered and
        // build called.
        recyclerView.setAdapter(cj_adapterForActivity);

        //退出登录监听
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }
}
