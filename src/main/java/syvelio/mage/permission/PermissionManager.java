/*
 * Builds a fixed catalogue of permission groups with localized labels and icons, then shows a
 * dialog listing the groups that cover a caller's requested permissions. The singleton is created
 * lazily and runs initGroups in its constructor. Each build method resolves its strings through
 * the SDK application's resources, so that application must be available before the first
 * getInstance call. requestPermissions maps each requested permission onto the catalogue and drops
 * duplicate groups. It then replaces any showing dialog and hands the list and callback to a new
 * non-cancelable dialog; the groups list and the current dialog are instance state shared across
 * calls.
 */
package syvelio.mage.permission;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.activity.a.PermissionCallback;
import syvelio.framework.dialog.permission.MagePermissionDialog;
import syvelio.mage.MageSdk;
import syvelio.mage.R;

import java.util.ArrayList;

public class PermissionManager {

    // 弹窗持有Activity引用，所以不能静态
    private MagePermissionDialog dialog;
    /**
     * Single shared instance, created on the first getInstance call, so the catalogue's labels
     * keep the strings resolved at that moment.
     */
    private static PermissionManager instance;

    /**
     * Catalogue in build order: contacts, phone, calendar, camera, sensors (when present),
     * location, storage, microphone, SMS.
     */
    private ArrayList<PermissionGroup> groups;

    private PermissionManager() {
        // 初始化所有组
        this.initGroups();

    }

    /**
     * initGroups is private and called only from the constructor, so the catalogue is never
     * rebuilt after this first creation.
     */
    public static PermissionManager getInstance() {
        if (instance == null) instance = new PermissionManager();
        return instance;
    }


    /**
     * Each build method follows one pattern. On API 23 (M) and above the group is created with the
     * platform permission-group constant plus the label, and below that with the label only. Items
     * are then added in display order, the icon is set, and the group is appended to groups.
     */
    private void buildCalendarGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.CALENDAR
                    , getResString(R.string.mage_permission_calendar));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_calendar));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.READ_CALENDAR
                , getResString(R.string.mage_permission_calendar_read_calendar)));
        group.addItem(new PermissionItem(android.Manifest.permission.WRITE_CALENDAR
                , getResString(R.string.mage_permission_calendar_write_calendar)));
        group.setIconRes(R.drawable.mage_permission_ic_calendar);
        groups.add(group);
    }

    /**
     * The camera group reuses the group label as the text for its single CAMERA item.
     */
    private void buildCameraGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.CAMERA
                    , getResString(R.string.mage_permission_camera));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_camera));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.CAMERA
                , getResString(R.string.mage_permission_camera)));
        group.setIconRes(R.drawable.mage_permission_ic_camera);
        groups.add(group);
    }

    /**
     * A request containing any of these three permissions resolves to this same group, and the
     * duplicate check in requestPermissions keeps it listed once.
     */
    private void buildContactsGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.CONTACTS
                    , getResString(R.string.mage_permission_contacts));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_contacts));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.WRITE_CONTACTS
                , getResString(R.string.mage_permission_contacts_write_contacts)));
        group.addItem(new PermissionItem(android.Manifest.permission.GET_ACCOUNTS
                , getResString(R.string.mage_permission_contacts_get_contacts)));
        group.addItem(new PermissionItem(android.Manifest.permission.READ_CONTACTS
                , getResString(R.string.mage_permission_contacts_read_contacts)));
        group.setIconRes(R.drawable.mage_permission_ic_contacts);
        groups.add(group);
    }

    /**
     * Fine and coarse location share this group, so requesting both still lists location once.
     */
    private void buildLocationGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.LOCATION
                    , getResString(R.string.mage_permission_location));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_location));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.ACCESS_FINE_LOCATION
                , getResString(R.string.mage_permission_location_access_fine_location)));
        group.addItem(new PermissionItem(android.Manifest.permission.ACCESS_COARSE_LOCATION
                , getResString(R.string.mage_permission_location_access_coarse_location)));
        group.setIconRes(R.drawable.mage_permission_ic_location);
        groups.add(group);
    }

    private void buildMicrophoneGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.MICROPHONE
                    , getResString(R.string.mage_permission_microphone));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_microphone));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.RECORD_AUDIO
                , getResString(R.string.mage_permission_microphone_record_audio)));
        group.setIconRes(R.drawable.mage_permission_ic_micro_phone);
        groups.add(group);
    }

    private void buildPhoneGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.PHONE
                    , getResString(R.string.mage_permission_phone));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_phone));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.READ_CALL_LOG
                , getResString(R.string.mage_permission_phone_read_call_log)));
        group.addItem(new PermissionItem(android.Manifest.permission.READ_PHONE_STATE
                , getResString(R.string.mage_permission_phone_read_phone_state)));
        group.addItem(new PermissionItem(android.Manifest.permission.CALL_PHONE
                , getResString(R.string.mage_permission_phone_call_phone)));
        group.addItem(new PermissionItem(android.Manifest.permission.WRITE_CALL_LOG
                , getResString(R.string.mage_permission_phone_write_call_log)));
        group.addItem(new PermissionItem(android.Manifest.permission.USE_SIP
                , getResString(R.string.mage_permission_phone_use_sip)));
        group.addItem(new PermissionItem(android.Manifest.permission.PROCESS_OUTGOING_CALLS
                , getResString(R.string.mage_permission_phone_process_outgoing_calls)));
        // The voicemail permission is matched by this literal string, so a request must use
        // exactly this text to find the phone group.
        group.addItem(new PermissionItem("com.android.voicemail.permission.ADD_VOICEMAIL"
                , getResString(R.string.mage_permission_phone_add_voicemail)));
        group.setIconRes(R.drawable.mage_permission_ic_phone);
        groups.add(group);
    }

    private void buildSensorsGroup() {
        PermissionGroup group;

        // Unlike the other groups, sensors is built only on API 20 (KITKAT_WATCH) and above and
        // has no fallback branch. On older devices no such group exists, so a BODY_SENSORS request
        // there adds nothing to the dialog list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            group = new PermissionGroup(android.Manifest.permission_group.SENSORS
                    , getResString(R.string.mage_permission_body_sensors));
            group.addItem(new PermissionItem(android.Manifest.permission.BODY_SENSORS
                    , getResString(R.string.mage_permission_body_sensors)));
            group.setIconRes(R.drawable.mage_permission_ic_sensors);
            groups.add(group);
        }
    }

    private void buildSmsGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.SMS
                    , getResString(R.string.mage_permission_sms));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_sms));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.READ_SMS
                , getResString(R.string.mage_permission_sms_read_sms)));
        group.addItem(new PermissionItem(android.Manifest.permission.RECEIVE_WAP_PUSH
                , getResString(R.string.mage_permission_sms_receive_wap_push)));
        group.addItem(new PermissionItem(android.Manifest.permission.RECEIVE_MMS
                , getResString(R.string.mage_permission_sms_receive_mms)));
        group.addItem(new PermissionItem(android.Manifest.permission.RECEIVE_SMS
                , getResString(R.string.mage_permission_sms_receive_sms)));
        group.addItem(new PermissionItem(android.Manifest.permission.SEND_SMS
                , getResString(R.string.mage_permission_sms_send_sms)));
        group.setIconRes(R.drawable.mage_permission_ic_sms);
        groups.add(group);
    }

    private void buildStorageGroup() {
        PermissionGroup group;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            group = new PermissionGroup(android.Manifest.permission_group.STORAGE
                    , getResString(R.string.mage_permission_storage));
        } else {
            group = new PermissionGroup(getResString(R.string.mage_permission_storage));
        }
        group.addItem(new PermissionItem(android.Manifest.permission.READ_EXTERNAL_STORAGE
                , getResString(R.string.mage_permission_storage_read_external_storage)));
        group.addItem(new PermissionItem(android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                , getResString(R.string.mage_permission_storage_write_external_storage)));
        group.setIconRes(R.drawable.mage_permission_ic_storage);
        groups.add(group);
    }

    /**
     * Clears an existing list before building, so running again would not append a second copy of
     * each group.
     */
    private void initGroups() {
        if (this.groups == null)
            this.groups = new ArrayList<>();
        else
            this.groups.clear();

        // 联系簿权限
        this.buildContactsGroup();
        // 电话簿权限
        this.buildPhoneGroup();
        // 日历权限
        this.buildCalendarGroup();
        // 相机权限
        this.buildCameraGroup();
        // 传感权限
        this.buildSensorsGroup();
        // 位置权限
        this.buildLocationGroup();
        // 存储权限
        this.buildStorageGroup();
        // 麦克风权限
        this.buildMicrophoneGroup();
        // SMS权限
        this.buildSmsGroup();
    }

    /**
     * Turns raw permission strings into the distinct groups that contain them, then shows a fresh
     * dialog for that list. Order follows first appearance in permissions: for [CAMERA,
     * READ_CONTACTS, WRITE_CONTACTS] the list is [camera, contacts]. Permissions found in no
     * group, such as INTERNET, add nothing, and if none match, the dialog still receives an empty
     * list. A null permissions array fails at permissions.length.
     */
    public void requestPermissions(final AppCompatActivity activity, String[] permissions, final PermissionCallback callback) {
        // 先在内存中构建一个组
        final ArrayList<PermissionGroup> tempGroup = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            // 在之前的所有group中去寻找permission对应的组，提取起来，放到临时数组中
            for (int j = 0; j < groups.size(); j++) {
                PermissionGroup group = groups.get(j);

                // containsPermission compares exact strings, so case and the full prefix must
                // match the catalogue entry. The contains check that follows compares group
                // references, which works because each catalogue group is one shared object.
                if (group.containsPermission(permission)) {
                    // 去掉重复的
                    if (!tempGroup.contains(group))
                        tempGroup.add(group);
                }
            }
        }

        // Dismisses a still-visible earlier dialog before replacing it, so it does not stay on
        // screen behind the new one. A dialog that is no longer showing is simply overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Each call builds a new dialog bound to the given activity, and the field holds it until
        // the next request.
        dialog = new MagePermissionDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPermissions(tempGroup);

        // The callback is passed straight to the dialog; this method itself never invokes it.
        dialog.setPermissionRequest(callback);

        dialog.show();
    }

    /**
     * Resolves every label through the application held by MageSdk rather than an activity, so
     * each call needs that application to be set.
     */
    private String getResString(int res) {
        return MageSdk.getInstance().getApplication().getResources().getString(res);
    }

}
