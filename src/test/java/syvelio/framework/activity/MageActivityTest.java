package syvelio.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.dialog.permission.MagePermissionDialog;

/** An app-style screen on MageActivity: permissions, the permission dialog, broadcasts. */
@RunWith(AppTestRunner.class)
public class MageActivityTest {

    public static class Screen extends MageActivity {
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.cyvaza.belriza.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            registerActions("test.action.ping");
        }

        @Override
        public void onBroadcastReceived(String action, Intent intent) {
            events.add(action + ":" + intent.getStringExtra("k"));
        }

        PermissionCallback request(String permission) {
            return new PermissionCallback(new String[]{permission}) {
                @Override
                public void onPermissionsGranted() {
                    events.add("granted");
                }

                @Override
                public void onPermissionsDenied(String[] denied) {
                    events.add("denied:" + denied[0]);
                }
            };
        }
    }

    @Test
    public void grantedPermissionCallsBackGrantedAndBroadcastsArrive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.checkPermissions(screen.request(Manifest.permission.RECORD_AUDIO));
        screen.sendBroadcastIntent(new Intent("test.action.ping").putExtra("k", "v"));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("granted", "test.action.ping:v"), screen.events);
    }

    @Test
    public void interruptedPermissionRequestReportsNeitherGrantNorDenial() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.checkPermissions(screen.request(Manifest.permission.RECORD_AUDIO));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(), screen.events);
    }

    @Test
    public void deniedPermissionEndsAtTheDialogWhichOpensSettingsThenAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.checkPermissions(screen.request(Manifest.permission.RECORD_AUDIO));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("denied:" + Manifest.permission.RECORD_AUDIO), screen.events);
        MagePermissionDialog dialog = (MagePermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView groups = dialog.findViewById(syvelio.mage.R.id.recycler_view);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        assertEquals(1, groups.getAdapter().getItemCount());
        TextView name = groups.getChildAt(0).findViewById(syvelio.mage.R.id.item_name);
        assertEquals(screen.getString(syvelio.mage.R.string.mage_permission_microphone), name.getText().toString());

        View setting = dialog.findViewById(syvelio.mage.R.id.btn_setting);
        setting.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        setting.performClick();
        assertTrue(shadowOf(screen).getLastRequestedPermission() != asked);
    }
}
