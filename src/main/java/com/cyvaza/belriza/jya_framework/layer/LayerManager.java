/*
 * Keeps the set of recognised layer codes, turns a code plus its response JSON into an intercept
 * bean, and holds the one dialog most recently built from a bean. Callers use parseLayer, then
 * createLayer, then showCurrentLayer. The dialog field is static and shared, so each createLayer
 * call with an InterceptBean replaces the dialog that the next showCurrentLayer shows.
 */
package com.cyvaza.belriza.jya_framework.layer;

import android.content.Context;

import com.cyvaza.belriza.jya_framework.layer.dialog.BaseLayerDialog;
import com.cyvaza.belriza.jya_framework.layer.dialog.StandardLayerDialog;
import com.cyvaza.belriza.jya_framework.layer.parser.InterceptParser;
import com.cyvaza.belriza.jya_framework.layer.bean.BaseInterceptBean;
import com.cyvaza.belriza.jya_framework.layer.bean.InterceptBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.log.Logger;

/**
 * 拦截层管理器，负责帮助业务处理拦截请求
 */
public class LayerManager {

    // 层级码
    private static ArrayList<String> codes = new ArrayList<>();

    /**
     * 最近创建的拦截层
     */
    private static BaseLayerDialog currentLayer;

    /**
     * 判断是否是支持的拦截层
     */
    public static boolean isSupportedCode(String layerCode) {

        // The list is filled lazily on the first check, so an empty list triggers initCodes; after
        // that it holds two codes.
        if (codes.size() == 0) {
            initCodes();
        }

        for (String code : codes) {
            // layerCode must be non-null, since equals is called on it rather than on the stored
            // code.
            if (layerCode.equals(code)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 显示当前拦截层
     */
    public static void showCurrentLayer() {

        if (currentLayer != null) {
            currentLayer.show();
        } else {
            Logger.log("LayerManager.show(): 没有可以显示的拦截层! currentLayer == null");
        }

    }

    /**
     * 初始化支持的层级码
     */
    private static void initCodes() {

        codes.add("-999999");

        codes.add("150100");

    }

    /**
     * 处理拦截请求的返回数据
     */
    public static BaseInterceptBean parseLayer(String code, JSONObject jsonObject) throws JSONException {

        // Of the two known codes, only "150100" yields a bean; "-999999" and any other code fall
        // through to null.
        if (code.equals("-999999")) {
        } else if (code.equals("150100")) {
            return InterceptParser.parse(jsonObject);
        }

        return null;

    }

    /**
     * 创建层
     */
    public static void createLayer(Context context, BaseInterceptBean bean) {

        // Beans of other types leave currentLayer unchanged, so showCurrentLayer then shows the
        // previous dialog, or only logs if none was ever made.
        if (bean instanceof InterceptBean) {
            currentLayer = new StandardLayerDialog(context, (InterceptBean) bean);
        }

    }

}
