/*
 * Lets a fragment listen for system-wide broadcasts and for in-process local broadcasts, sending
 * both to one overridable onBroadcastReceived hook. Each kind keeps one receiver and one filter,
 * and the filter grows with every register call. Each call adds its actions and registers again so
 * that the larger filter applies. onDestroy unregisters whichever kinds were registered, so
 * subclasses do not need to pair their register calls with unregister calls.
 */
package syvelio.framework.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Fragment广播初始化
 */
public class MageCommunicationFragment extends MagePermissionFragment {

    // 全局广播器
    private BroadcastReceiver receiver;
    // 全局广播匹配器
    private IntentFilter actionFilter;
    // 是否已经注册了全局广播
    private boolean registered = false;

    // 局部广播器
    private BroadcastReceiver localReceiver;
    // 局部广播匹配器
    private IntentFilter localActionFilter;
    // 是否已经注册了局部广播
    private boolean localRegistered = false;

    /**
     * 注册一个全局广播
     */
    public void registerReceiver(String... actions) {

        // Null or empty input leaves everything untouched, so the receiver is never registered
        // with a filter that has no actions.
        if (actions == null || actions.length == 0)
            return;

        // 如果全局广播器没有创建
        if (receiver == null) {
            // 创建广播器
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Both receivers call this same hook, so a subclass can tell events apart only
                    // by their action, not by which kind of broadcast delivered them.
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
            // Later calls re-register the receiver so the actions added to the filter take effect.
            getActivity().unregisterReceiver(receiver);
        }
        // Example: registerReceiver("A") followed by registerReceiver("B") leaves a single
        // registration whose filter matches both A and B.
        getActivity().registerReceiver(receiver, actionFilter);
        // 更新注册状态
        registered = true;

    }

    /**
     * 注册一个局部广播
     */
    public void registerLocalReceiver(String... actions) {

        // Same rule for empty input as the global variant.
        if (actions == null || actions.length == 0)
            return;

        // 如果局部广播器没有创建
        if (localReceiver == null) {
            // 创建广播器
            localReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBroadcastReceived(intent.getAction(), intent);
                }
            };
        }

        // 创建局部广播匹配器
        if (localActionFilter == null)
            localActionFilter = new IntentFilter();

        // 给局部广播匹配器设置过滤条件
        for (String action : actions)
            localActionFilter.addAction(action);

        // 注册局部广播
        // Local broadcasts go through LocalBroadcastManager, so they only reach receivers
        // inside this app process.
        if (localRegistered)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
        // Local and global state are kept apart. An action registered on both arrives twice
        // through the same hook when it is sent both ways.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver, localActionFilter);
        // 更新注册状态
        localRegistered = true;

    }

    /**
     * 广播被触发或收到后的回调
     */
    public void onBroadcastReceived(String action, Intent intent) {
    }

    /**
     * Each kind is unregistered on its own flag, and the flag is reset so that a repeated
     * onDestroy does not unregister again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消注册全局广播
        if (registered) {
            // 取消注册广播
            getActivity().unregisterReceiver(receiver);
            // 更新注册状态
            registered = false;
        }

        // 取消注册局部广播
        if (localRegistered) {
            // 取消注册广播
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
            // 更新注册状态
            localRegistered = false;
        }

    }

}
