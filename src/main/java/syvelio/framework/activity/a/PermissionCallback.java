/*
 * Describes one runtime permission request: the permissions to ask for, flags that tell
 * PermissionHelper how to react, and the two abstract result callbacks a caller implements.
 * PermissionHelper reads getPermissions when the request starts and isForceRequest before asking
 * the system. After a denial it reads isContinueRequest and then isFinishOnDenied.
 */
package syvelio.framework.activity.a;

/**
 * 权限申请结果回调
 */
public abstract class PermissionCallback {

    // 用户想要申请的权限
    private String[] permissions = null;

    // 在用户拒绝某个权限后，直接退出当前界面
    private boolean finishOnDenied = false;

    // 是否显示申请理由
    private boolean rationaleEnabled = true;

    // 是否继续申请权限
    private boolean continueRequest = true;

    // 是否需要强制要求权限
    private boolean forceRequest = false;

    public PermissionCallback(String[] permissions) {
        this.permissions = permissions;
    }

    public void setForceRequest(boolean forceRequest) {
        this.forceRequest = forceRequest;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public boolean isFinishOnDenied() {
        return finishOnDenied;
    }

    public boolean isRationaleEnabled() {
        return rationaleEnabled;
    }

    public boolean isContinueRequest() {
        return continueRequest;
    }

    public boolean hasPermissions() {

        return permissions != null && permissions.length > 0;

    }

    public void setFinishOnDenied(boolean finishOnDenied) {
        // Turning finishOnDenied on also turns continueRequest off, and clearing it later does not
        // restore continueRequest. Within this class this is the only place continueRequest
        // changes.
        this.finishOnDenied = finishOnDenied;

        // finishOnDenied 和 continue 互斥，不可以同时存在
        if (finishOnDenied)
            continueRequest = false;
    }

    /**
     * 用户同意了权限申请
     */
    public abstract void onPermissionsGranted();

    /**
     * 用户拒绝了权限申请；
     */
    public abstract void onPermissionsDenied(String[] deniedPermissions);

}
