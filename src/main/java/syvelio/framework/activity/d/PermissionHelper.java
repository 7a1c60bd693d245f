/*
 * Checks runtime permissions for a host Activity or Fragment and asks the system for the missing
 * ones. requestPermissions stores a PermissionCallback and runs checkAndRequestPermissions, which
 * either reports success at once or sends the missing permissions to the system under request code
 * 100. The host must forward its onRequestPermissionsResult here. Results then go to the stored
 * callback, or to the host when none is set, and the callback is cleared once the request ends.
 */
package syvelio.framework.activity.d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.activity.b.a.PermissionHost;
import syvelio.mage.exceptions.MageRuntimeException;
import syvelio.mage.permission.PermissionManager;

import java.util.ArrayList;

/**
 * 权限助手，帮助你判断用户给没给你已知的权限，如果没给，让用户给权限
 */
public class PermissionHelper {

    // 持有者
    public PermissionHost host;

    // 权限申请回调
    private PermissionCallback callback = null;

    public PermissionHelper(PermissionHost host) {

        // The host must be a real Activity or Fragment because the system request and the
        // permission check both cast it to one of those types; anything else throws at
        // construction.
        if (host instanceof Activity || host instanceof Fragment)
            this.host = host;
        else
            throw new MageRuntimeException("必须由Activity或者Fragment去申请运行时权限!");

    }

    /**
     * 申请权限的请求码
     */
    private final int REQUEST_CODE_PERMISSIONS = 100;


    /**
     * 使用回调申请权限
     *
     * @param permissionCallback 权限回调，用户在这里设置手动拒绝权限后，是否继续弹出请求框
     */
    public void requestPermissions(@NonNull PermissionCallback permissionCallback) {

        // Stored before checking so that both checkAndRequestPermissions and the later system
        // result report to this callback instead of the host.
        this.callback = permissionCallback;

        // 检查并申请权限
        checkAndRequestPermissions(permissionCallback.getPermissions());

    }


    /**
     * 从手机系统处申请权限
     */
    public void requestPermissionsFromSystem(String[] permissions) {

        // Both paths use the same request code, which onRequestPermissionsResult filters on; a
        // host of neither type sends nothing.
        if (host instanceof Activity)
            ActivityCompat.requestPermissions((Activity) host, permissions, REQUEST_CODE_PERMISSIONS);
        else if (host instanceof Fragment)
            ((Fragment) host).requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);

    }


    /**
     * 检查并通过系统获取权限，权限回调结果将会到 {@link #onRequestPermissionsResult(int, String[], int[])}
     */
    public void checkAndRequestPermissions(String[] permissions) {

        if (permissions == null || permissions.length == 0)
            return;

        ArrayList<String> permissionsNeedToRequest = new ArrayList<>();

        Context context = null;
        if (host instanceof Activity)
            context = (Activity) host;
        else if (host instanceof Fragment)
            context = ((Fragment) host).getContext();

        for (String permission : permissions) {

            // Only permissions currently denied are kept: asking for two permissions when one is
            // already granted leaves just the other to request.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED)
                permissionsNeedToRequest.add(permission);

        }

        if (permissionsNeedToRequest.size() > 0) {

            // With forceRequest set, missing permissions are reported straight to
            // onPermissionsDenied and the system dialog is not shown.
            if (callback != null && callback.isForceRequest())
                callback.onPermissionsDenied(toStringArray(permissionsNeedToRequest));
            else
                requestPermissionsFromSystem(toStringArray(permissionsNeedToRequest));

        } else {

            // With nothing missing, the callback gets onPermissionsGranted and is dropped, so a
            // later call without a callback reports to the host.
            if (callback != null) {
                callback.onPermissionsGranted();
                callback = null;
            } else
                host.onPermissionsAlreadyGranted();

        }

    }


    /**
     * 当 {@link #requestPermissionsFromSystem(String[])} 执行后，会回调该方法。
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case REQUEST_CODE_PERMISSIONS:

                // An interrupted request delivers empty arrays and decides nothing.
                if (grantResults.length == 0)
                    break;

                // 收集被拒绝的权限
                ArrayList<String> permissionRequest = new ArrayList<>();

                // permissions and grantResults are parallel arrays, so index i pairs each name
                // with its result.
                for (int i = 0; i < permissions.length; i++) {

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                        permissionRequest.add(permissions[i]);

                }

                if (permissionRequest.size() > 0) {

                    // The denied names go both to the denial notice and to the follow-up request
                    // handed to PermissionManager when the host's activity is an
                    // AppCompatActivity. That follow-up passes the callback, which is null when
                    // the host was notified instead.
                    String[] permissionDeniedArrary = toStringArray(permissionRequest);

                    // 回调权限被拒绝
                    if (callback != null) {

                        // The callback hears the denial first. If it does not allow continuing,
                        // the activity is finished when finishOnDenied is set, the callback is
                        // dropped, and the method returns without asking again.
                        callback.onPermissionsDenied(permissionDeniedArrary);

                        // 如果不允许继续请求，则中断流程
                        if (!callback.isContinueRequest()) {

                            // 如果被拒绝，就关闭Activity
                            if (callback.isFinishOnDenied())
                                host.getActivity().finish();

                            callback = null;
                            return;

                        }

                    } else
                        host.onPermissionsDenied(permissionDeniedArrary);

                    // 请求权限
                    if (host.getActivity() instanceof AppCompatActivity)
                        PermissionManager.getInstance().requestPermissions((AppCompatActivity) host.getActivity(), permissionDeniedArrary, callback);

                } else {

                    if (callback != null) {

                        // 回调权限被接受
                        callback.onPermissionsGranted();
                        callback = null;

                    } else
                        host.onPermissionsAlreadyGranted();

                }

                break;

        }


    }

    /**
     * 将ArraryList转到String数组
     */
    private String[] toStringArray(ArrayList<String> list) {

        String[] stringArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {

            stringArray[i] = list.get(i);

        }

        return stringArray;

    }

}
