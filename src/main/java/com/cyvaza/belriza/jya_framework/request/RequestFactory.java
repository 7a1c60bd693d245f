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

    public static PageRequest download() {
        PageRequest jyRequest = new PageRequest();
        jyRequest.h("DOWNLOAD");
        return jyRequest;
    }

    private static PageRequest newRequest(String type) {
        Application application = syvelio.mage.a_2.d().a();

        if (application == null) {
            throw new MageRuntimeException("创建JYRequest之前请先初始化Mage框架");
        }

        PageRequest jyRequest = new PageRequest();
        jyRequest.h(type);
        // 客户端ID
        jyRequest.b("clientid", RegionInfo.getCountryCode());
        jyRequest.b("channelid", RegionInfo.getChannel());
        jyRequest.b("ver", syvelio.mage.k.a_2.b(application));
        jyRequest.b("version", syvelio.mage.k.a_2.a(application) + "");
        jyRequest.b("lang", RegionInfo.getLocale());
        jyRequest.b("dd", syvelio.mage.k.c_2.d());
        if (syvelio.mage.k.c_2.h()) {
            jyRequest.b("isJailbreak", "1");
        } else {
            jyRequest.b("isJailbreak", "0");
        }
        jyRequest.b("osv", syvelio.mage.k.c_2.g());
        // 设备唯一标志
        jyRequest.b("deviceid", syvelio.mage.k.c_2.b(application));
        // Mac地址
        jyRequest.b("mac", syvelio.mage.k.c_2.d(application));

        // Java端生产Tracer_id
        jyRequest.b("traceid", syvelio.mage.k.c_2.b(application));

        jyRequest.b("token", UserSession.getUid());

        return jyRequest;
    }
}
