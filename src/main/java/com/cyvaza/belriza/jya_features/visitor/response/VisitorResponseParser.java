/*
 * Parses a paged visitor response and reports it through three abstract callbacks that a subclass
 * supplies. A retcode of -1 calls onRequestError with msg, and -2 calls interceptTokenExpired only
 * when a jump field is present. Any other value, including a missing retcode that optInt reads as
 * 0, turns the data array into VisitorBean objects for onVisitorsLoaded. If the body or an array
 * entry is not valid JSON, the exception is printed and no callback runs.
 */
package com.cyvaza.belriza.jya_features.visitor.response;

import com.cyvaza.belriza.jya_features.bean.VisitorBean;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class VisitorResponseParser extends ResponseHandler<PageRequest> {

    @Override
    public void onResponse(PageRequest request, String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);

            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");

            if (retCode == -1) {
                onRequestError(msg);
            } else if (retCode == -2) {
                if (jsonObject.has("jump")) {
                    interceptTokenExpired(jsonObject.optString("jump"));
                }
            } else {

                JSONArray datas = JsonUtil.getJsonArray(jsonObject, "data");
                ArrayList<VisitorBean> contacts = new ArrayList<>();

                // Example: a data array of three entries where one lacks a user object yields a
                // list of two visitors. visittime is read only when present.
                for (int i = 0; i < datas.length(); i++) {

                    JSONObject object = datas.getJSONObject(i);

                    VisitorBean visitorBean = new VisitorBean();
                    if (object.has("visittime")) {
                        visitorBean.visitTime = object.optLong("visittime");
                    }
                    if (object.has("user")) {
                        JSONObject jsonObject1 = JsonUtil.getJsonObject(object, "user");
                        visitorBean.uid = JsonUtil.getStringValue("1000", jsonObject1);
                        visitorBean.age = JsonUtil.getIntValue("21", jsonObject1);
                        visitorBean.nickname = JsonUtil.getStringValue("3", jsonObject1);
                        visitorBean.avatarUrl = JsonUtil.getStringValue("221", jsonObject1);
                        visitorBean.verifyState = JsonUtil.getIntValue("117", jsonObject1);
                        visitorBean.passport = JsonUtil.getStringValue("1001", jsonObject1);
                        visitorBean.height = JsonUtil.getIntValue("112", jsonObject1);
                        JsonUtil.getStringValue("1002", jsonObject1);
                        JsonUtil.getStringValue("1003", jsonObject1);
                        contacts.add(visitorBean);
                    }

                }
                onVisitorsLoaded(contacts);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed list, which is empty when no data entry has a user object.
     */
    public abstract void onVisitorsLoaded(ArrayList<VisitorBean> visitors);

    public abstract void interceptTokenExpired(String jump);

    public abstract void onRequestError(String msg);

}
