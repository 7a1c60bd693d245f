/*
 * Adds permission requests to the base fragment by creating a PermissionHelper for this fragment
 * on first use and passing it the results from onRequestPermissionsResult. A request with no
 * permissions returns at once without creating the helper. The two PermissionHost callbacks are
 * empty hooks for subclasses to override.
 */
package syvelio.framework.fragment;

import androidx.annotation.NonNull;

import syvelio.framework.activity.d.PermissionHelper;
import syvelio.framework.activity.b.a.PermissionHost;
import syvelio.framework.activity.a.PermissionCallback;

/**
 * 自带权限获取功能的基类
 */
public class MagePermissionFragment extends MageBaseFragment implements PermissionHost {

    // 权限请求器
    private PermissionHelper permissionHelper;

    /**
     * 申请权限的方法
     */
    public void requestPermission(@NonNull PermissionCallback request) {

        // request中没有需要申请的权限时直接返回
        if (!request.hasPermissions())
            return;

        // 创建权限助理
        if (permissionHelper == null)
            this.permissionHelper = new PermissionHelper(this);

        // 开始申请权限
        permissionHelper.requestPermissions(request);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results that arrive before any request has created the helper go only to the framework
        // method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将onRequestPermissionsResult方法调用转发给permissionHelper
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsAlreadyGranted() {
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {
    }

}
