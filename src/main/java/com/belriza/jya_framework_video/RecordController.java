/*
 * Starts a recording flow. open stores the confirm listener, publishes this controller in the
 * static JYA_RecordBaseActivity.controller slot, and then asks for camera, storage and microphone
 * permissions. When the permission callback reports a grant, it routes to the video module. A
 * denial shows a toast instead. Later screens reach the listener through that static slot, so open
 * must run before them for a confirm to be delivered.
 */
package com.belriza.jya_framework_video;

import android.Manifest;
import android.widget.Toast;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.activity.a.PermissionCallback;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.belriza.jya_framework_video.callback.ConfirmListener;

public class RecordController {

    private ConfirmListener listener;

    /**
     * Each call makes a fresh controller with no listener; nothing is shared until open runs.
     */
    public static RecordController create() {
        return new RecordController();
    }

    public ConfirmListener getListener() {
        return listener;
    }

    public void open(MageActivity context, ConfirmListener listener) {
        this.listener = listener;
        // Must be set before the permission request, because the routed screens read the listener
        // back through this static field; a second open replaces the earlier controller.
        JYA_RecordBaseActivity.controller = this;
        requestPermissions(context);
    }

    /**
     * 申请录制视频所需的权限
     */
    private void requestPermissions(@NonNull final MageActivity activity) {

        // 所需权限列表
        final String[] permissions = {
                Manifest.permission.CAMERA,                 // 相机权限
                Manifest.permission.READ_EXTERNAL_STORAGE,  // 读外部存储权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE, // 写外部存储权限
                Manifest.permission.RECORD_AUDIO            // 录制音频权限
        };

        // 申请使用录制视频所需的权限
        PermissionCallback callback = new PermissionCallback(permissions) {

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {

                // 在申请权限时，用户拒绝了使用权限

                // 弹出提示
                activity.showToast(R.string.mage_str_permission_denied_title, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPermissionsGranted() {
                // 在申请权限后，用户同意了使用权限

                // 跳转到视频模块
                RouteIntentBuilder.build("jya_framework_video").go(activity);
            }
        };
        callback.setFinishOnDenied(false);
        activity.checkPermissions(callback);
    }

}
