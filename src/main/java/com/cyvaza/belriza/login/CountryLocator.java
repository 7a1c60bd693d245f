/*
 * Resolves the device's country. It reads the current coordinates, sends a reverse-geocode
 * request, and scans the JSON reply for the first address component typed "country". That
 * component's short_name is looked up in the local region table, and a match is handed to the
 * callback. The callback lives in a field between locateCountry and the asynchronous reply, so a
 * second call before the first reply replaces the listener for both.
 */
package com.cyvaza.belriza.login;

import android.app.Activity;

import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.location.Coordinates;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryLocator {


    /**
     * Set by each locateCountry call and read only when a response is parsed; null until the first
     * call.
     */
    private CountryCallback callback =  null;




    public void locateCountry(Activity view, CountryCallback callback) {
        this.callback = callback;
        Coordinates location = LocationHelper.getInstance().getCoordinates();

        PageRequest req = RequestFactory.get().bind(view);
        req.setRequestDesc("获取国家信息")
                .setUrl(System.getProperty("belriza.server.url", "https://maps.googleapis.com/") + "maps/api/geocode/json?")
                .addParam("latlng", String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()))
                .addParam("key", "YOUR_GOOGLE_MAPS_API_KEY")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(syvelio.mage.net.request.HttpRequest request, String response) {
                        Logger.debug("Coder", "获取国家信息=" + response);
                        parseCountryResponse(response);
                    }
                });

    }

    private void parseCountryResponse(String response) {
        try {
            JSONObject content = new JSONObject(response);
            String state = JsonUtil.getStringValue("status", content);
            // Any status other than OK leads to no callback.
            if ("OK".equals(state)) {     //定位成功
                JSONArray results = JsonUtil.getJsonArray(content, "results");
                if (results != null && results.length() > 0) {
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        JSONArray address = JsonUtil.getJsonArray(result, "address_components");
                        if (address != null) {
                            for (int j = 0; j < address.length(); j++) {
                                JSONObject obj = address.getJSONObject(j);
                                String[] types = JsonUtil.getStringArray(obj, "types");
                                if (types != null && types.length > 0) {
                                    for (String t : types) {
                                        if ("country".equals(t)) {
                                            String code = JsonUtil.getStringValue("short_name", obj);
                                            // A missing callback or an empty short_name does not
                                            // end the scan; later components and results are still
                                            // checked.
                                            if (callback != null && !StringUtils.isEmpty(code)) {
                                                RegionBean bean = RegionRepository.getInstance().getRegionByCode(code);
                                                if (bean != null) {
                                                    callback.onCountryLocated(bean);
                                                }
                                                // Stops at the first usable country code even when
                                                // the region table has no entry for it, so the
                                                // callback may not fire.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } else if ("REQUEST_DENIED".equals(state)) {
                // 请求被拒绝时不做处理
            }
        } catch (JSONException e) {
            // Malformed JSON or non-object array entries end parsing here with no callback.
            e.printStackTrace();
        }
    }

    public interface CountryCallback{
        void onCountryLocated(RegionBean bean);
    }
}
