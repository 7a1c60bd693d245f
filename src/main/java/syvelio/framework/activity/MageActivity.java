package syvelio.framework.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import syvelio.framework.activity.c.ActivityBehavior;
import syvelio.framework.activity.c.ActivityBehaviorDispatcher;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.lifecycle.LifecycleDispatcher;

/**
 * Activity基类：广播收发，以及由分发器分发的生命周期和Activity行为
 */
public class MageActivity extends MagePermissionActivity {

    // 生命周期调用的顺序分发器
    private LifecycleDispatcher lifecycleDispatcher = new LifecycleDispatcher();

    // Activity行为分发器
    private ActivityBehaviorDispatcher behaviorDispatcher = new ActivityBehaviorDispatcher();

    // 全局广播器
    private BroadcastReceiver receiver;
    // 全局广播匹配器
    private IntentFilter actionFilter;
    // 是否已经注册了全局广播
    private boolean registered = false;

    /**
     * Registered callbacks get each lifecycle event right after the activity's own super call,
     * except destroy, which they get before it while the activity's fragments are still attached.
     */
    public void addLifecycleCallback(@NonNull FragmentCallback callback) {
        // 指定生命周期事件调用回调
        lifecycleDispatcher.addCallback(callback);
    }

    /**
     * 新增Activity行为监听
     */
    public void addActivityListener(@NonNull ActivityBehavior behavior) {
        behaviorDispatcher.addBehavior(behavior);
    }

    /**
     * 删除Activity行为监听
     */
    public void removeActivityListener(@NonNull ActivityBehavior behavior) {
        behaviorDispatcher.removeBehavior(behavior);
    }

    /**
     * 注册要接收的全局广播
     */
    public void registerActions(String... actions) {

        // A null or empty action list is ignored and registers nothing.
        if (actions == null || actions.length == 0)
            return;

        // 如果全局广播器没有创建
        if (receiver == null) {
            // 创建广播器
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBroadcastReceived(intent.getAction(), intent);
                }
            };
        }

        // 创建全局广播匹配器
        if (actionFilter == null)
            actionFilter = new IntentFilter();

        // 给全局广播匹配器设置过滤条件
        for (String action : actions)
            actionFilter.addAction(action);

        // 注册全局广播
        if (registered) {
            // The system keeps its own copy of the filter, so later calls re-register the
            // receiver with the enlarged filter.
            unregisterReceiver(receiver);
        }
        registerReceiver(receiver, actionFilter);
        // 更新注册状态
        registered = true;

    }

    /**
     * 广播被触发或收到后的回调
     */
    public void onBroadcastReceived(String action, Intent intent) {
    }

    /**
     * 发送一个全局广播
     */
    public void sendBroadcastIntent(Intent intent) {
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 分发通知onCreate事件
        behaviorDispatcher.dispatchCreate(savedInstanceState);
        lifecycleDispatcher.dispatchCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 分发通知onStart事件
        lifecycleDispatcher.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 分发通知onResume事件
        lifecycleDispatcher.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 分发通知onPause事件
        lifecycleDispatcher.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 分发通知onStop事件
        lifecycleDispatcher.dispatchStop();
    }

    /**
     * Every path that closes the page goes through here, so callbacks hear of it before the
     * activity is gone.
     */
    @Override
    public void finish() {
        // 分发通知关闭事件
        lifecycleDispatcher.dispatchClose();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分发通知onActivityResult事件
        behaviorDispatcher.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 分发通知onConfigurationChanged事件
        behaviorDispatcher.dispatchConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Dispatched before super.onDestroy, while the fragments that registered callbacks are
        // still attached to this activity.
        lifecycleDispatcher.dispatchDestroy();
        behaviorDispatcher.dispatchDestroy();
        behaviorDispatcher.clearBehaviors();

        // 取消注册全局广播
        if (registered) {
            unregisterReceiver(receiver);
            registered = false;
        }

        super.onDestroy();
    }

}
