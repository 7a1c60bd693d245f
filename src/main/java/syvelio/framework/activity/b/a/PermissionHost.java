/*
 * Callback surface for the Activity or Fragment that owns a PermissionHelper, used when no
 * PermissionCallback is active.
 */
package syvelio.framework.activity.b.a;

import android.app.Activity;

/**
 * 权限主人
 */
public interface PermissionHost {

    /**
     * 所需权限均已获得时，回调这里
     */
    void onPermissionsAlreadyGranted();

    /**
     * 用户拒绝了权限
     */
    void onPermissionsDenied(String[] deniedPermissions);

    Activity getActivity();

}
