/*
 * Parses an ad response body into Advertisement objects and passes them to a subclass through
 * onAdsLoaded. Both the outer object and its nested "addata" object must have retcode 1. Any other
 * code, a missing key or malformed JSON goes to onErrorCode with -99 instead.
 */
package com.cyvaza.belriza.jya_framework.advert.callback;

import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdvertLoadCallback extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest requestBase, String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            // 第一步判断获取费广告标识返回数据
            // 非正常返回
            if (jsonObject.getInt("retcode") != 1) {
                // optString returns "" when "msg" is absent, so this error path never fails on a
                // missing message.
                onErrorCode(-99, jsonObject.optString("msg"));
                return;
            }

            // 第二步判断广告字段返回数据
            JSONObject jsonObjectAds = jsonObject.getJSONObject("addata");

            // 非正常返回
            if (jsonObjectAds.getInt("retcode") != 1) {
                onErrorCode(-99, "Get Advert Fail");
                return;
            }

            // 获取广告显示状态
            String status = jsonObjectAds.getString("status");
            String playModel = jsonObjectAds.getString("play_model");

            ArrayList<Advertisement> adList = new ArrayList<>();

            // 获取广告数据列表
            JSONArray jsonAds = jsonObjectAds.getJSONArray("adlist");
            // Each entry must be a JSON object, otherwise the whole response fails. A failure
            // inside fillFromJson is caught there, so that ad is still added with only some of its
            // fields filled.
            for (int j = 0; j < jsonAds.length(); j++) {

                JSONObject adData = jsonAds.getJSONObject(j);

                Advertisement advertisement = new Advertisement();
                advertisement.fillFromJson(adData);

                // 拼接广告数据列表
                adList.add(advertisement);
            }

            onAdsLoaded(status, playModel, adList);

        } catch (JSONException e) {
            // A missing key or malformed JSON is logged and reported through onErrorCode.
            e.printStackTrace();
            onErrorCode(-99, "Get Advert Fail");
        }

    }

    @Override
    public boolean handleError(PageRequest requestBase, String response) {
        return true;
    }


    /**
     * Receives the status and play_model strings unchanged, plus the ads in adlist order; the list
     * is empty when adlist is empty.
     */
    public abstract void onAdsLoaded(String status, String playModel, ArrayList<Advertisement> adList);
}
