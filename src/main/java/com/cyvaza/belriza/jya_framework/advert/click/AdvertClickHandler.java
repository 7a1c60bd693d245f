/*
 * Handles a tap on an ad. A user must exist and have a non-empty uid. When they do, the handler
 * calls onBeforeClick, navigates to the ad's destination, and then posts a click report. Otherwise
 * it only routes to "JY_Login". Both public overloads share dispatchAction: the activity overload
 * passes only the activity, and the fragment overload passes only the fragment.
 */
package com.cyvaza.belriza.jya_framework.advert.click;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import syvelio.mage.MageSdk;

public class AdvertClickHandler {

    public void handleClick(Advertisement bean, Fragment fragment) {
        if (isLoggedIn()) {
            // fragment.getContext() is null for a detached fragment; onBeforeClick has an empty
            // body and does not read it.
            onBeforeClick(fragment.getContext(), bean);
            dispatchAction(bean, null, fragment);
            reportClick(bean);
        } else {
            RouteIntentBuilder.build("JY_Login").go(fragment);
        }
    }

    public void handleClick(Advertisement bean, AppCompatActivity activity) {
        if (isLoggedIn()) {
            onBeforeClick(activity, bean);
            dispatchAction(bean, activity, null);
            reportClick(bean);
        } else {
            RouteIntentBuilder.build("JY_Login").go(activity);
        }
    }

    private void onBeforeClick(Context context, Advertisement bean) {
        // 空实现
    }

    /**
     * Both checks are needed: the uid checked here is also sent as the report's "token" parameter.
     */
    private boolean isLoggedIn() {

        if (UserSession.getUser() == null) {
            return false;
        }

        if (StringUtils.isEmpty(UserSession.getUid())) {
            return false;
        }

        return true;
    }

    /**
     * "www" opens the jya_browser route with target as its url. The Application fallback is
     * reached only when both hosts are null, and neither public caller ever passes that.
     */
    private void dispatchAction(Advertisement bean, Activity activity, Fragment fragment) {
        if (!StringUtils.isEmpty(bean.actionType)) {

            if (bean.actionType.equals("www")) {

                RouteBuilder routeBuilder = RouteIntentBuilder.build("jya_browser");
                routeBuilder.putExtra("url", bean.target);

                if (activity != null) {
                    routeBuilder.go(activity);
                } else if (fragment != null) {
                    routeBuilder.go(fragment);
                } else {
                    routeBuilder.go(MageSdk.getInstance().getApplication());
                }

            } else if (bean.actionType.equals("view")) {

                // "view" requires target to be a JSON object string with a non-empty "go" entry;
                // otherwise nothing happens. Other actionType values also do nothing, but the
                // click is still reported.
                if (!StringUtils.isEmpty(bean.target) && JsonUtil.isJsonObject(bean.target)) {

                    try {

                        JSONObject jsonTarget = new JSONObject(bean.target);
                        if (jsonTarget.has("go") && !StringUtils.isEmpty(JsonUtil.getStringValue("go", jsonTarget, ""))) {

                            // Unlike "www", there is no Application fallback here; with both hosts
                            // null this branch would do nothing.
                            if (activity != null) {

                                GoLinkUtil.processGoLink4(activity, jsonTarget);

                            } else if (fragment != null) {
                                GoLinkUtil.processGoLink2(fragment, jsonTarget);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void reportClick(Advertisement bean) {

        // The report runs after dispatch whether or not anything navigated. Query-derived fields
        // that were never filled, for example when actionType isn't "www", are passed as empty
        // strings.
        PageRequest request = RequestFactory.post();
        request.setUrl(ApiUrls.apiIndexUrl);
        request.bind(MageSdk.getInstance().getApplication());
        request.addParam("location", bean.location);
        request.addParam("screenWidth", bean.screenWidth);
        request.addParam("screenHeight", bean.screenHeight);
        request.addParam("product", bean.product);
        request.addParam("adid", bean.adId);
        request.addParam("token", UserSession.getUid());

        request.addParam("m", "foreign");
        request.addParam("c", "controlcommon");
        request.addParam("a", "clickad");
        request.send();
    }
}
