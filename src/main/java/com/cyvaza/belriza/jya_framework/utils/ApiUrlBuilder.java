/*
 * Builds two signed web addresses, a feedback page and an account page, by appending fixed query
 * parameters, region values, the session uid and a pair of hash signatures to one of two base
 * URLs. Both builders derive the signatures the same way, so one user and saved password give the
 * same rh and ch in either address. rh is a lowercase SHA-1 over a fixed prefix followed by the
 * lowercase SHA-1 hex of the lowercased hometown and of the saved password, and ch is the MD5 of
 * the user id. The feedback address also carries a URL-encoded device description from
 * getDeviceInfo as its fd_memo value.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.crypto.Md5Hasher;
import com.cyvaza.belriza.jya_framework.crypto.Sha1Digest;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import syvelio.mage.MageSdk;
import syvelio.mage.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 稍微处理了业务的地址构建器
 * <p>
 * 比如用户账号地址，反馈地址等等
 */
public class ApiUrlBuilder {

    /**
     * Both bases end in "?", so each builder starts its first parameter ("mt=" or "action=")
     * without a leading "&".
     */
    public static final String serviceUrl = ApiUrls.mobileServiceHost + "mobile_service.php?";
    public static final String paymentUrl = ApiUrls.mobileServiceHost + "payment/index.php?";

    /**
     * Gathers newline-separated "Label:value" lines for app version name and code, device id,
     * model and SDK level and release, then URL-encodes the whole text as UTF-8 so it can sit
     * inside a query string, where newlines become %0A and spaces become "+".
     */
    protected static String getDeviceInfo() throws UnsupportedEncodingException {
        StringBuilder mDeviceInfo = new StringBuilder();

        Context context = MageSdk.getInstance().getApplication();

        // add versions
        try {
            // If the package lookup throws NameNotFoundException, the catch drops both version
            // lines and the rest of the text is still built.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                mDeviceInfo.append("Application Version Name:").append(AppUtils.getVersionName(context)).append("\n");
                mDeviceInfo.append("Application Version Code:").append(packageInfo.versionCode).append("\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // device and android version
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);//获取电话通讯的服务
        String device_id = null;
        try {
            // A SecurityException leaves device_id null, and StringBuilder then appends the text
            // "null", giving " IMEI:null".
            device_id = mTelephonyManager.getDeviceId();
        } catch (SecurityException e) {
        }

        mDeviceInfo.append(" IMEI:").append(device_id).append("\n");
        mDeviceInfo.append(" MODEL:").append(Build.MODEL).append("\n");
        mDeviceInfo.append(" VERSION.SDK:").append(Build.VERSION.SDK).append("\n");
        mDeviceInfo.append(" VERSION.RELEASE:").append(Build.VERSION.RELEASE).append("\n");

        String str = mDeviceInfo.toString();

        return URLEncoder.encode(str, "UTF-8");
    }

    /**
     * 反馈地址
     */
    public static String getFeedbackUrl() {

        UserInfo user = UserSession.getUser();

        StringBuilder builder = new StringBuilder();
        // token is the session uid rather than a separate credential.
        builder.append(serviceUrl).append("mt=android_h").append("&file=feedback_g").append("&noback=1")
                .append("&token=").append(UserSession.getUid());


        // hc and pc are hex SHA-1 digests; both are lowercased again before concatenation so the
        // signature does not depend on the hex case digestHex returns.
        String hc = new Sha1Digest().digestHex(user.hometown.toLowerCase().getBytes());
        String pc = new Sha1Digest().digestHex(SharedPrefsHelper.getPassword().getBytes());
        String rc = (new StringBuilder()).append("site.example").append(hc.toLowerCase()).append(pc.toLowerCase()).toString();
        // rh is the SHA-1 of prefix + hc + pc, forced to lowercase.
        rc = (new Sha1Digest().digestHex(rc.getBytes())).toLowerCase();
        // Concatenating with "" turns the uid into its decimal text, the same result
        // String.valueOf gives in getAccountUrl.
        String ch = Md5Hasher.md5("" + user.uid);
        builder.append("&rh=").append(rc).append("&ch=").append(ch);

        builder.append("&channel_id=").append(RegionInfo.getChannel());
        builder.append("&client_id=").append(RegionInfo.getCountryCode());

        // fd_memo stays empty if getDeviceInfo throws, because the catch appends nothing.
        builder.append("&fd_memo=");

        try {
            builder.append(getDeviceInfo());
        } catch (UnsupportedEncodingException e) {

        }

        return builder.toString();
    }

    /**
     * 获取账户地址
     */
    public static String getAccountUrl() {
        UserInfo user = UserSession.getUser();

        StringBuilder builder = new StringBuilder(paymentUrl)
                .append("action=").append("myaccount")
                .append("&function=").append("index")
                .append("&mt=").append("android_h")
                .append("&client_id=").append(RegionInfo.getCountryCode())
                .append("&channel_id=").append(RegionInfo.getChannel())
                .append("&version_id=").append(AppUtils.getVersionName(MageSdk.getInstance().getApplication()))
                .append("&token=").append(UserSession.getUid());

        String hc = new Sha1Digest().digestHex(user.hometown.toLowerCase().getBytes());
        String pc = new Sha1Digest().digestHex(SharedPrefsHelper.getPassword().getBytes());

        // Same string as the feedback builder's StringBuilder chain, written as concatenation.
        String rc = "site.example" + hc.toLowerCase() + pc.toLowerCase();
        rc = (new Sha1Digest().digestHex(rc.getBytes())).toLowerCase();
        String ch = Md5Hasher.md5(String.valueOf(user.uid));

        return builder.append("&rh=").append(rc)
                .append("&ch=").append(ch)
                .toString();
    }

}
