/*
 * Shows a full-screen dialog with a transparent background that lists permission groups in a
 * horizontal list, with a close button and a settings button. Callers fill the list through
 * setPermissions and pass the current request through setPermissionRequest. onCreate wires a
 * framework list adapter whose data source is the PermissionItemAdapter built in the constructor,
 * so items added before or after showing end up in that one store. The settings button works in
 * two stages: the first press opens the app settings screen, and inside a MagePermissionActivity a
 * second press asks for the permissions again.
 */
package syvelio.framework.dialog.permission;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.MagePermissionActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.adapter.AdapterFactory;
import syvelio.framework.adapter.template.AdapterForActivity;
import syvelio.framework.adapter.template.AdapterTemplate;
import syvelio.mage.R;
import syvelio.mage.permission.PermissionGroup;
import syvelio.mage.tools.permission.PermissionSettings;

import java.util.ArrayList;

/**
 * 显示权限列表的对话框
 */
public class MagePermissionDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Data store the list reads from; it exists from construction, unlike the views, which exist
     * only after onCreate.
     */
    private PermissionItemAdapter adapter;

    private LinearLayoutManager layoutManager;

    private TextView titleView;

    private TextView settingButton;

    private TextView closeButton;

    private RecyclerView recyclerView;

    private AppCompatActivity activity;

    // 当前权限请求封装对象
    private PermissionCallback permissionRequest;

    // 标记按钮是否变为重新申请
    private boolean settingsOpened = false;

    /**
     * The adapter is built here rather than in onCreate because setPermissions may be called
     * before show() triggers onCreate, and it would otherwise meet a null adapter.
     */
    public MagePermissionDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        // 创建适配器
        createAdapter();
    }

    /**
     * 创建适配器
     */
    private void createAdapter() {

        adapter = new PermissionItemAdapter();

    }

    @Override
    public void onClick(View v) {

        // 如果用户按了关闭按钮
        if (v.getId() == R.id.btn_close) {
            // 关闭弹窗
            this.dismiss();
            // 满足请求的条件时，关闭按钮点击的时候，要把页面也关闭了
            if (permissionRequest != null && activity != null) {
                // Only when the request has rationale enabled does closing also finish the host
                // activity. With no request or no activity, close just dismisses.
                if (permissionRequest.isRationaleEnabled())
                    activity.finish();
            }
            // 确认按钮
        } else if (v.getId() == R.id.btn_setting) {
            // 确保activity存在
            if (activity != null) {
                // 如果已经打开过设置页面
                if (settingsOpened) {
                    // 如果是在权限申请Activity里，那么重新申请权限
                    if ((permissionRequest != null) && (activity instanceof MagePermissionActivity)) {
                        // 重新申请权限
                        ((MageActivity) activity).checkPermissions(permissionRequest);
                        // 关闭弹窗
                        this.dismiss();
                    }
                    // 如果没执行过设置页面
                } else {
                    // 打开应用设置
                    PermissionSettings.openAppSettings(activity);
                    // 如果是在权限申请Activity里
                    if (permissionRequest != null && activity instanceof MagePermissionActivity) {
                        // 按钮的文案变为重新申请
                        settingButton.setText("重新申请");
                        // 将标记打开权限页面改成true，让用户过来再点的时候，就能重新申请了
                        settingsOpened = true;
                        // 如果不在申请权限的Activity里
                    } else {
                        // 关闭这个Activity
                        activity.finish();
                    }
                }
            }

        }
    }

    /**
     * Views are looked up and the list adapter is wired only here, so settingButton and the list
     * exist only once the dialog has been shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mage_permission_dialog);

        // 设置窗口全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 获取控件
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.btn_close);
        settingButton = findViewById(R.id.btn_setting);
        recyclerView = findViewById(R.id.recycler_view);

        // 创建列表布局控制器
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // 创建列表适配器
        AdapterForActivity mageAdapter = AdapterFactory.createAdapterForActivity(
                activity,
                new AdapterTemplate() {
                    @Override
                    public int getViewType(int position) {
                        // Every row reports view type 0, which matches the single holder
                        // registered under 0 below.
                        return 0;
                    }
                });

        // 设置数据
        mageAdapter.setDataSource(adapter);
        // 注册一类数据，它将对应一个布局文件
        mageAdapter.registerViewHolder(0, MagePermissionDialogHolder.class);
        // 更新适配器
        mageAdapter.build();

        // 给列表关联适配器
        recyclerView.setAdapter(mageAdapter);
        // 给列表设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // 绑定点击事件
        closeButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

    }

    /**
     * 指定当前权限申请封装对象
     */
    public void setPermissionRequest(PermissionCallback permissionRequest) {
        // With this left null, close never finishes the activity. The first settings press opens
        // settings and then finishes the activity, and the second-press retry never becomes
        // available.
        this.permissionRequest = permissionRequest;
    }

    /**
     * 设置权限列表
     */
    public void setPermissions(ArrayList<PermissionGroup> permissions) {

        // Items go into the store created in the constructor, which the list adapter set up in
        // onCreate uses as its data source.
        adapter.addAll(permissions);

    }

}
