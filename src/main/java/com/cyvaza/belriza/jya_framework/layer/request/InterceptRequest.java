/*
 * Asks the server which intercept layer to show when moving from the current page to a target
 * page, then parses the answer and shows it through LayerManager. Each show method builds a POST
 * to PRODUCT_LIST_URL, binds it to the calling Activity or Fragment, and sends the page's product
 * from PageManager as fromPage. When the response arrives, its "go" value becomes layerCode,
 * parseBean turns the JSON into the bean field, and a non-null bean becomes the current dialog and
 * is shown.
 */
package com.cyvaza.belriza.jya_framework.layer.request;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import syvelio.mage.page.PageManager;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.layer.LayerManager;
import com.cyvaza.belriza.jya_framework.layer.callback.InterceptCallback;
import com.cyvaza.belriza.jya_framework.layer.bean.BaseInterceptBean;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class InterceptRequest<T extends BaseInterceptBean> {

    // 拦截层请求的网络地址
    public static final String PRODUCT_LIST_URL = ApiUrls.apiHost + "level/interceptProductList.php?";

    // 拦截层Code
    private String layerCode;

    // 拦截层实体
    private T bean;

    // 解析出错时的回调
    private ErrorCallback errorCallback;

    private InterceptRequest() {
        // do nothing...
    }

    /**
     * Uses the no-code constructor, so layerCode stays null until a response sets it from "go";
     * parseBean must not run before that.
     */
    public static InterceptRequest create() {
        return new InterceptRequest();
    }

    public String getLayerCode() {
        return layerCode;
    }

    /**
     * Sets a code for direct parseBean use; showLayer replaces it with the response's "go" value.
     */
    public InterceptRequest(String layerCode) {
        this.layerCode = layerCode;
    }

    /**
     * The layer code must be non-null. Unknown codes give null. On a JSONException, errorCallback
     * is told and null is returned.
     */
    public T parseBean(JSONObject jsonObject) {
        try {
            bean = (T) (LayerManager.parseLayer(layerCode, jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
            // Cleared so that a bean from an earlier parse is not returned after a failure.
            bean = null;
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
        return bean;
    }

    /**
     * 在Activity使用
     */
    public void showFromActivity(Activity fromActivity, String targetPage) {
        HttpRequest request = RequestFactory.post();
        request.setUrl(PRODUCT_LIST_URL);
        // The cast requires the POST request to be a PageRequest; otherwise a ClassCastException
        // is thrown.
        PageRequest pageRequest = (PageRequest) request;
        pageRequest.setRequestDesc("请求拦截层");
        // The product is looked up by the Activity's class name and sent as fromPage.
        showLayer(fromActivity, pageRequest.bind(fromActivity), targetPage,
                PageManager.getInstance().getPage(fromActivity.getClass().getName()).getProduct(), null);
    }

    /**
     * 在Fragment里使用
     */
    public void showFromFragment(Fragment fromFragment, String targetPage) {

        HttpRequest request = RequestFactory.post();
        request.setUrl(PRODUCT_LIST_URL);
        PageRequest pageRequest = (PageRequest) request;
        pageRequest.setRequestDesc("请求拦截层");
        PageRequest boundRequest = pageRequest.bind(fromFragment);

        // Same lookup, keyed by the Fragment's class name.
        String product = PageManager.getInstance().getPage(fromFragment.getClass().getName()).getProduct();
        showLayer(fromFragment.getContext(), boundRequest, targetPage, product, null);
    }

    public void showFromActivityWithCallback(Activity fromActivity, String targetPage, final InterceptCallback callback) {

        HttpRequest request = RequestFactory.post();
        request.setUrl(PRODUCT_LIST_URL);
        PageRequest pageRequest = (PageRequest) request;
        pageRequest.setRequestDesc("请求拦截层");

        // Same request as showFromActivity, with the InterceptCallback also passed through.
        showLayer(fromActivity, pageRequest.bind(fromActivity), targetPage,
                PageManager.getInstance().getPage(fromActivity.getClass().getName()).getProduct(), callback);

    }

    private void showLayer(final Context context, PageRequest request, String targetPage,
                           String fromPage, final InterceptCallback callback) {
        // targetPage and fromPage travel as request parameters, and the handler receives the raw
        // response text.
        request.addParam("targetPage", targetPage)
                .addParam("fromPage", fromPage)
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        // The answer names its layer under "go", as a jump does.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            layerCode = jsonObject.optString("go");
                            // No layer is shown when the answer names none.
                            if (parseBean(jsonObject) != null) {
                                // Uses the bean field that parseBean just set. Its activity and
                                // fragment stay unset, so the dialog loads icons and runs jumps
                                // through the context given here.
                                LayerManager.createLayer(context, bean);
                                LayerManager.showCurrentLayer();
                            }
                        } catch (JSONException e) {
                            // A response that is not a JSON object is only printed; nothing is
                            // shown and errorCallback is not told, since it covers only failures
                            // inside parseBean.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives the JSONException caught in parseBean.
     */
    public interface ErrorCallback {
        void onError(Exception exp);
    }
}
