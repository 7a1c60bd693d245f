/*
 * Reports connectivity from the system ConnectivityManager. isNetworkConnected gives a yes or no
 * answer, and getNetState maps the active network's type and mobile subtype to a NetState.
 * getNetTypeCode turns that NetState into a number. The no-argument isNetworkConnected uses the
 * application context from MageSdk.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import syvelio.mage.MageSdk;

/**
 * Net工具类
 */
public class JY_NetUtil {

    /**
     * 网络类型
     */
    public enum NetState {
        NET_NO,         // 没有网络
        NET_2G,         // 2G
        NET_3G,         // 3G
        NET_4G,         // 4G
        NET_WIFI,        // WIFI
        NET_UNKNOWN,    //UNKNOWN
    }

    /**
     * 判断是否连网
     */
    public static boolean isNetworkConnected() {

        // Delegates to the Context overload using MageSdk.getInstance().getApplication().
        Context context = MageSdk.getInstance().getApplication();

        // 使用带参数的判断方式
        return isNetworkConnected(context);

    }

    /**
     * 获取网络类型
     */
    public static NetState getNetState(Context context) {

        // Returned unchanged when there is no active network or the network is neither connected
        // nor connecting.
        NetState netState = NetState.NET_NO;

        // 得到连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 得到网络信息
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            //得到网络类型
            switch (networkInfo.getType()) {
                // Mobile networks are graded by subtype: the listed 2G and 3G subtypes, then LTE
                // as 4G. Any unlisted subtype, such as NETWORK_TYPE_NR, becomes NET_UNKNOWN.
                case ConnectivityManager.TYPE_MOBILE:

                    //得到网络类型
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netState = NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netState = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netState = NetState.NET_4G;
                            break;
                        default:
                            netState = NetState.NET_UNKNOWN;
                    }

                    break;

                case ConnectivityManager.TYPE_WIFI:
                    netState = NetState.NET_WIFI;

                    break;

                // A connected network of any other type, such as ethernet, is reported as
                // NET_UNKNOWN, not NET_NO.
                default:
                    netState = NetState.NET_UNKNOWN;

                    break;
            }

        }

        return netState;
    }

    /**
     * Returns false when the manager is null or any exception is thrown, so a failed lookup looks
     * the same as having no network.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            // 获取系统服务连接管理器
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                // A network that is still connecting counts as connected.
                return ((conn.getActiveNetworkInfo() != null) &&
                        conn.getActiveNetworkInfo().isConnectedOrConnecting());
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 返回网络状态
     * 1-wifi，2-2g，3-3g，4-4g，5-unknow
     */
    public static int getNetTypeCode(Context context) {

        NetState state = getNetState(context);

        // NET_NO and NET_UNKNOWN both map to 5, so this code cannot tell no network from an
        // unknown one. Use isNetworkConnected to tell them apart.
        switch (state) {
            case NET_WIFI:
                return 1;
            case NET_2G:
                return 2;
            case NET_3G:
                return 3;
            case NET_4G:
                return 4;
            default:
                return 5;
        }
    }
}
