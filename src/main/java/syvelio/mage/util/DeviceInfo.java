/*
 * Static helpers that read device identity and display facts from Android system services, build
 * constants, system files and resources. getDeviceId picks a helper-provided id, the telephony
 * device id or the Android Id, depending on API level and permission. It caches successful reads
 * in static fields. getMacAddress picks one of three MAC readers by API level, and a reader falls
 * back to a fixed placeholder when it cannot read the address. Carrier type comes from comparing
 * the SIM's operator code against the public code fields.
 */
package syvelio.mage.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import syvelio.mage.MageSdk;
import syvelio.mage.deviceid.DeviceIdHelper;
import syvelio.mage.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 提供设备信息。
 */

public class DeviceInfo {

    /**
     * Each cache is filled on its first non-empty read and then returned for the life of the
     * process without asking the system again.
     */
    private static String cachedImei;
    private static String cachedDeviceId;

    /**
     * 移动的运营商代码
     */
    public static String cmccCode = "46000";
    public static String cmccSecondCode = "46002";
    public static String cmccThirdCode = "46007";

    /**
     * 联通的
     */
    public static String cuccCode = "46001";

    /**
     * 电信的
     */
    public static String ctccCode = "46003";

    /**
     * Returns "" when the SIM operator is null, blank or the text "null", one of "cmcc", "cucc" or
     * "ctcc" for a listed code, and "unknown" otherwise; for example, "46007" gives "cmcc".
     */
    public static String getOperatorType() {
        String type = "";
        String simOpt = getSimOperator();
        if (StringUtils.isEmpty(simOpt))
            return type;

        if (cmccCode.equals(simOpt)
                || cmccSecondCode.equals(simOpt)
                || cmccThirdCode.equals(simOpt))
            type = "cmcc";
        else if (cuccCode.equals(simOpt))
            type = "cucc";
        else if (ctccCode.equals(simOpt))
            type = "ctcc";
        else
            type = "unknown";

        return type;
    }

    // 获取品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    // 获取Android Id
    public static String getAndroidId(@NonNull Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 获取设备Id，取不到时返回Android Id
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(@NonNull Context context) {
        // Above API 28 the helper id is used when supported. An empty helper result is not kept,
        // so the next call asks the helper again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!DeviceIdHelper.isSupported())
                return getAndroidId(context);

            if (StringUtils.isEmpty(cachedDeviceId))
                cachedDeviceId = DeviceIdHelper.getDeviceId();

            if (StringUtils.isEmpty(cachedDeviceId))
                return getAndroidId(context);

            return cachedDeviceId;
        } else {
            // Below that, the permission is checked only while no IMEI is cached, so a stored
            // value is returned without rechecking. A denied permission or an empty read yields
            // the Android Id and leaves the cache empty.
            if (StringUtils.isEmpty(cachedImei)) {
                // 没有READ_PHONE_STATE权限时返回Android Id
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                    return getAndroidId(context);
                else {
                    cachedImei = getTelephonyManager(context).getDeviceId();
                    if (StringUtils.isEmpty(cachedImei))
                        return getAndroidId(context);
                }
            }
            return cachedImei;
        }
    }

    // 获取MacAddress
    @SuppressLint("HardwareIds")
    public static String getMacAddress(@NonNull Context context) {
        String macAddress = "02:00:00:00:00:00";
        // Picks the reader by API level: below 23 the Wi-Fi manager, from 23 below 24 the sysfs
        // file, and from 24 the network interfaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getWifiMac(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = getWlanMacFromFile();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            macAddress = getWlanMac();
        }
        return macAddress;
    }

    // 获取Wifi Mac
    private static String getWifiMac(Context context) {
        // Returns the placeholder for a missing context or Wi-Fi service, but null when connection
        // info is unavailable, including when getConnectionInfo throws.
        if (context == null) {
            return "02:00:00:00:00:00";
        }
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMan == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiMan.getConnectionInfo();
        } catch (Exception e) {
            // ignore
        }
        if (wifiInfo == null) {
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // The English locale keeps hex letters uppercased the same way whatever the device
            // locale is.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    // 获取当前Android系统运营商名称
    public static String getOperatorName(@NonNull Context context) {
        // Reports the registered network's operator name, which can differ from the SIM operator
        // used by getOperatorType.
        return getTelephonyManager(context).getNetworkOperatorName();
    }

    private static TelephonyManager getTelephonyManager(@NonNull Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // 获取是否有导航栏
    public static boolean hasNavigationBar(@NonNull Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework's own config_showNavigationBar flag; when that resource is
        // missing, the result starts as false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The SystemProperties class is reached by reflection. A qemu.hw.mainkeys value of "1"
            // forces false and "0" forces true; any other value, or a reflection failure, keeps
            // the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            Logger.d("", e.toString());
        }
        return hasNavigationBar;
    }

    // 获取Wlan Mac
    private static String getWlanMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (int i = 0; i < all.size(); i++) {
                NetworkInterface nif = all.get(i);
                // Only the interface named wlan0, in any letter case, is read. Without one the
                // loop ends and the placeholder is returned, as it is after any exception.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 interface with no hardware address gives an empty string rather than
                    // the placeholder.
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, and the last colon
                    // is removed, so six bytes give 17 characters.
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }


    // 获取导航栏的高度
    public static int getNavigationBarHeight(@NonNull Context context) {
        int result = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        // Height is nonzero only when the framework dimension exists and hasNavigationBar reports
        // a bar.
        if (id > 0 && hasNavigationBar(context)) {
            result = rs.getDimensionPixelSize(id);
        }
        return result;
    }

    // 获取是否rooted
    public static boolean isRooted() {
        // Only this single su path is checked.
        File f = new File("/system/bin/su");
        if (f.exists())
            return true;
        else
            return false;
    }

    // 获取系统版本
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获得设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机运行商代号
     *
     * @return 这个代号也就是通常使用的mcc+mnc，比如中国移动的就是46000
     */
    public static String getSimOperator() {
        // Uses the application held by MageSdk rather than a caller's context, so it needs no
        // parameter.
        return ((TelephonyManager) MageSdk.getInstance().getApplication().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    /**
     * 在Android 6.0上直接读取文件的形式获取MAC地址
     */
    private static String getWlanMacFromFile() {
        String macSerial = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line is used. An empty file yields null, an IOException yields the
            // placeholder, and the reader is closed in both cases.
            macSerial = bufferedReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            macSerial = "02:00:00:00:00:00";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return macSerial;
    }
}
