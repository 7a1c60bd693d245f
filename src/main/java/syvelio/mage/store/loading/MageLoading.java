/*
 * Process-wide singleton that shows one loading dialog at a time, built by a replaceable factory,
 * and ties it to the lifecycle of the activity that shows it. show first dismisses any visible
 * dialog and registers as observer of a new activity, then creates and shows a fresh dialog. When
 * that activity is destroyed, the dialog is dismissed and both references are cleared.
 */
package syvelio.mage.store.loading;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import syvelio.mage.store.loading.impl.DefaultLoadingDialogFactory;

public class MageLoading implements LifecycleObserver {

    private static MageLoading instance;

    private Dialog dialog;

    private FragmentActivity activity;

    private static final Object lock = new Object();

    private LoadingDialogFactory factory = new DefaultLoadingDialogFactory();

    @NonNull
    public static MageLoading getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MageLoading();
            }
            return instance;
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityPause() {
        // 1. 关闭自己
        dismissDialog();
        // Clearing the dialog and the activity keeps the singleton from holding on to a destroyed
        // activity.
        dialog = null;

        // 2. 解除事件绑定
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
            activity = null;
        }
    }

    public void show(FragmentActivity activity) {
        if (factory == null) return;
        // 关联当前activity
        bindActivity(activity);
        // 弹出
        Dialog mDialog = factory.createDialog(activity);
        // The new dialog replaces the stored one even if the factory returned null, in which case
        // dismissDialog then does nothing.
        this.dialog = mDialog;
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 绑定当前 activity
     */
    private void bindActivity(FragmentActivity activity) {
        // 如果已有正在显示的弹窗，先关闭
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // 绑定新的
        if (activity != null && activity != this.activity) {
            // 如果已经绑定了一个 activity，就解除绑定
            if (this.activity != null) {
                // Only one activity is observed at a time, so the destroy of the previous activity
                // no longer clears this singleton.
                this.activity.getLifecycle().removeObserver(this);
            }
            // 绑定全新的
            this.activity = activity;
            activity.getLifecycle().addObserver(this);
        }
    }

}
