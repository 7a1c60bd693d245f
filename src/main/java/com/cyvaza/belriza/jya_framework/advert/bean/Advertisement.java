/*
 * Holds one ad parsed from a JSON object. fillFromJson reads the fields every ad shares, and only
 * the one content field that matches showType. When actionType is "www", it also copies tracking
 * values out of the query string of target. AdvertLoadCallback fills one instance per adlist
 * entry. The adapters choose a row layout from showType. AdvertClickHandler routes by actionType
 * and target, and sends location, screen size, product and adId in its click report.
 */
package com.cyvaza.belriza.jya_framework.advert.bean;

import syvelio.mage.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class Advertisement implements Serializable {

    /**
     * These four values are the only showType values the adapters and fillFromJson's switch
     * recognise; anything else yields an empty row and no content field.
     */
    public static final int TYPE_IMAGE = 1; // 纯图片广告
    public static final int TYPE_TEXT = 2; // 纯文字广告
    public static final int TYPE_WEBVIEW = 3; // 加载webview广告
    public static final int TYPE_GIF = 4; // 显示gif动画广告

    /**
     * 广告显示类型： 纯图片广，纯文字广告，H5加载广告，GIF广告
     */
    public int showType = -1;
    /**
     * 广告的操作类型，网页，或者APP内页面
     */
    public String actionType = "";
    /**
     * 广告图片地址
     */
    public String imageUrl = "";
    /**
     * 广告的文字内容
     */
    public String content = "";
    /**
     * 广告的跳转路径
     */
    public String target = "";
    /**
     * 广告id
     */
    public String adId = "";
    /**
     * 广告原始json数据
     */
    public String jsonData = "";
    /**
     * 广告加载的H5地址
     */
    public String webUrl;

    /**
     * 用户uid
     */
    public String uid = "";

    /**
     * 广告位id
     */
    public String location = "";
    /**
     * app版本号
     */
    public String clientVer = "";
    /**
     * 客户端id
     */
    public String clientId = "";
    /**
     * 渠道id
     */
    public String channelId = "";
    /**
     * 产品
     */
    public String product = "";
    /**
     * 手机分辨率 宽度
     */
    public String screenWidth = "";
    /**
     * 手机分辨率 高度
     */
    public String screenHeight = "";
    /**
     * pin参数
     */
    public String pin = "";


    /**
     * Fills this object in place. The raw JSON is stored first, so jsonData is kept even if
     * parsing fails later. getString and getInt throw on a missing key, and that skips everything
     * after it. Example: an object with no "target" key still sets actionType, showType and the
     * type field, but target, adId and all query-derived fields keep their previous values.
     */
    public void fillFromJson(JSONObject adJson) {

        jsonData = adJson.toString();

        try {

            actionType = adJson.getString("actionType");
            showType = adJson.getInt("showType");

            // Only the field for the given type is read. webUrl has no initializer, so it stays
            // null unless showType is TYPE_WEBVIEW.
            switch (showType) {
                case Advertisement.TYPE_IMAGE:
                case Advertisement.TYPE_GIF:
                    imageUrl = adJson.getString("imageUrl");
                    break;
                case Advertisement.TYPE_TEXT:
                    content = adJson.getString("content");
                    break;
                case Advertisement.TYPE_WEBVIEW:
                    webUrl = adJson.getString("webUrl");
                    break;
            }

            target = adJson.getString("target");
            adId = adJson.getString("ad_id");

            if (!StringUtils.isEmpty(actionType)) {
                if (actionType.equals("www")) {

                    // 获取uid参数
                    // 获取query
                    HashMap<String, String> paramsList = new HashMap<>();
                    // lastIndexOf returns -1 when there is no '?', so the whole target is treated
                    // as the query. Example: "h/p?uid=7&pin=x" gives "uid=7&pin=x".
                    String query = target.substring(target.lastIndexOf("?") + 1, target.length());

                    String[] arrParams = query.split("&");

                    // A repeated key keeps its last value. "k=a=b" splits into three parts, and
                    // only "a" is kept.
                    for (int index = 0; index < arrParams.length; index++) {

                        String[] param = arrParams[index].split("=");
                        // A pair with no "=" or with an empty value is stored with an empty value.
                        paramsList.put(param[0], param.length > 1 ? param[1] : "");

                    }

                    // A field is overwritten only when its key has a non-empty value, otherwise it
                    // keeps its "" default. Keys are case-sensitive, so the URL must use
                    // "clientID" and "channelID".
                    if (!StringUtils.isEmpty(paramsList.get("uid"))) {
                        uid = paramsList.get("uid");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("product"))) {
                        product = paramsList.get("product");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("location"))) {
                        location = paramsList.get("location");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("clientVer"))) {
                        clientVer = paramsList.get("clientVer");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("clientID"))) {
                        clientId = paramsList.get("clientID");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("channelID"))) {
                        channelId = paramsList.get("channelID");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("screenWidth"))) {
                        screenWidth = paramsList.get("screenWidth");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("screenHeight"))) {
                        screenHeight = paramsList.get("screenHeight");
                    }

                    if (!StringUtils.isEmpty(paramsList.get("pin"))) {
                        pin = paramsList.get("pin");
                    }

                }
            }

        } catch (Exception e) {
            // Failures are only printed. The method returns normally, with whatever fields were
            // set before the exception.
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {

        // Lists every field except webUrl, one per line, and the last line has no trailing
        // newline.
        StringBuilder sb = new StringBuilder();
        sb.append("jsonData = ").append(jsonData).append("\n");
        sb.append("uid = ").append(uid).append("\n");
        sb.append("actionType = ").append(actionType).append("\n");
        sb.append("showType = ").append(showType).append("\n");
        sb.append("imageUrl = ").append(imageUrl).append("\n");
        sb.append("content = ").append(content).append("\n");

        sb.append("target = ").append(target).append("\n");
        sb.append("ad_id = ").append(adId).append("\n");
        sb.append("product = ").append(product).append("\n");
        sb.append("location = ").append(location).append("\n");
        sb.append("clientVer = ").append(clientVer).append("\n");
        sb.append("clientID = ").append(clientId).append("\n");
        sb.append("channelID = ").append(channelId).append("\n");
        sb.append("screenWidth = ").append(screenWidth).append("\n");
        sb.append("screenHeight = ").append(screenHeight).append("\n");
        sb.append("pin = ").append(pin);

        return sb.toString();
    }

}
