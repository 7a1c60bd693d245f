package com.cyvaza.belriza.browser;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.JsonUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js内购接口
 */
public class JY_JS_Pay extends JY_JS_SMS {

    // 跳转链接
    private String jumpUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 内购界面关闭后，检查一次跳转链接
        if (requestCode == 1002) {
            if (resultCode == 1003) {

                if (!StringUtils.isEmpty(jumpUrl)) {
                    try {
                        JSONObject paymentDataJson = new JSONObject(jumpUrl);
                        if ("160100".equals(JsonUtils.getString("go", paymentDataJson))) {
                            JSONObject linkJson = paymentDataJson.getJSONObject("link");
                            String success_url = JsonUtils.getString("url", linkJson);
                            if (!StringUtils.isEmpty(success_url)) {
                                webView.loadUrl(success_url, buildRequestHeaders());
                            }
                        } else {
                            boolean isClose = JsonUtils.getBooleanOrDefault("closeWin", paymentDataJson, false);
                            GoLinkUtil.processGoLink4(this, paymentDataJson);
                            if (isClose) {
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void placeOrder(final String produckId, final String JyWaterId, final String statisticsid) {
        RequestFactory.post()
                .setUrl(ApiUrls.apiIndexUrl)
                .bind(this)
                .setRequestDesc("生成订单接口: produckId = " + produckId + " , JyWaterId = " + JyWaterId)
                .addParam("m", "foreign")
                .addParam("c", "foreignbuy")
                .addParam("a", "orderinfo")
                .addParam("token", UserSession.getUid())
                .addParam("productid", produckId)
                .addParam("order_water_id", JyWaterId)
                .addParam("statisticsid", statisticsid)
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest call, String pageResult) {
                        try {
                            JSONObject json = new JSONObject(pageResult);
                            int retcode = json.optInt("retcode");
                            String msg = json.optString("msg");
                            if (retcode != 1) {
                                showToast(msg, Toast.LENGTH_SHORT);
                            } else {
                                int orderid = json.optInt("orderid");
                                launchPayment(produckId, orderid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("Failed to create order, please try again later", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * 拉起内购界面
     */
    private void launchPayment(String products, int orderid) {
        RouteBuilder rb = RouteIntentBuilder.build("jya_framework");
        rb.putExtra("product_id", products);
        rb.putExtra("developer_payload", String.valueOf(orderid));
        rb.startForResult(this, 1002);
    }

    public class JYPay {

        @JavascriptInterface
        public void purchase(String str) {
            Logger.debug("Google支付: " + str);
            try {
                JSONObject strJson = new JSONObject(str);
                String produckId = JsonUtil.getStringValue("id", strJson);
                String JyWaterId = JsonUtil.getStringValue("order_water_id", strJson);
                String statisticsid = JsonUtil.getStringValue("statisticsid", strJson);

                jumpUrl = JsonUtil.getStringValue("jump", strJson);
                placeOrder(produckId, JyWaterId, statisticsid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
