package syvelio.mage.tools.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 权限设置页
 */
public class PermissionSettings {

    private PermissionSettings() {
    }

    /**
     * 打开本应用的系统详情设置页，用户可在那里手动开启权限
     */
    public static void openAppSettings(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
