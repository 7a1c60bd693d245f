/*
 * Builds PageRequest objects of a given type. get, post and upload go through newRequest, which
 * requires the Mage application to exist. newRequest then attaches a shared set of client,
 * app-version, locale, device and session parameters. download builds a bare request with only its
 * type set: no common parameters and no application check.
 */
package com.cyvaza.belriza.jya_framework.request;

import android.app.Application;

import syvelio.mage.exceptions.MageRuntimeException;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;

/**
 * 请求创造者，可以创建4种请求：GET、POST、UPLOAD、DOWNLOAD
 */
public class RequestFactory {

    public static PageRequest get() {
        return newRequest("GET");
    }

    public static PageRequest post() {
        return newRequest("POST");
    }

    public static PageRequest upload() {
        return newRequest("UPLOAD");
    }

    /**
     * Skips newRequest, so download requests carry none of the common parameters and work before
     * the Mage framework is initialized.
     */
    public static PageRequest download() {
        PageRequest jyRequest = new PageRequest();
        jyRequest.setType("DOWNLOAD");
        return jyRequest;
    }

    private static PageRequest newRequest(String type) {
        Application application = syvelio.mage.MageSdk.getInstance().getApplication();

        // The app version and device id calls below need the Application, so creation fails fast
        // with a runtime exception instead.
        if (application == null) {
            throw new MageRuntimeException("创建JYRequest之前请先初始化Mage框架");
        }

        PageRequest jyRequest = new PageRequest();
        jyRequest.setType(type);
        // 客户端ID
        jyRequest.addParam("clientid", RegionInfo.getCountryCode());
        jyRequest.addParam("channelid", RegionInfo.getChannel());
        jyRequest.addParam("ver", syvelio.mage.util.AppUtils.getVersionName(application));
        jyRequest.addParam("version", syvelio.mage.util.AppUtils.getAppVersion(application) + "");
        jyRequest.addParam("lang", RegionInfo.getLocale());
        jyRequest.addParam("dd", syvelio.mage.util.DeviceInfo.getModel());
        // Sent as the string "1" when DeviceInfo reports a rooted device, otherwise "0".
        if (syvelio.mage.util.DeviceInfo.isRooted()) {
            jyRequest.addParam("isJailbreak", "1");
        } else {
            jyRequest.addParam("isJailbreak", "0");
        }
        jyRequest.addParam("osv", syvelio.mage.util.DeviceInfo.getOsVersion());
        // 设备唯一标志
        jyRequest.addParam("deviceid", syvelio.mage.util.DeviceInfo.getDeviceId(application));
        // Mac地址
        jyRequest.addParam("mac", syvelio.mage.util.DeviceInfo.getMacAddress(application));

        // Java端生产Tracer_id
        jyRequest.addParam("traceid", syvelio.mage.util.DeviceInfo.getDeviceId(application));

        // The session uid is sent as "token"; TokenManager later replaces this parameter on queued
        // requests after a refresh.
        jyRequest.addParam("token", UserSession.getUid());

        return jyRequest;
    }
}
