/*
 * Turns a JSON link description into one of three actions. When "go" is "-1" it finishes the
 * current screen; when LayerManager accepts the code it shows an interception layer through
 * InterceptRequest; otherwise it routes to a page through RouteIntentBuilder with JSON extras. The
 * processGoLink2, 3 and 4 entry points, for a Fragment, a Context and an Activity, read "go" and
 * "link". A link that parses as JSON becomes a second object, and a URL link is copied into "url",
 * before the call passes to the matching processGoLinkWithData overload. That overload gathers the
 * objects and any nested link objects into an extras list. With no objects, the Fragment and
 * Activity versions fall back to processGoLinkOnlyForPage2 or 3.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import syvelio.mage.exceptions.MageRuntimeException;
import com.cyvaza.belriza.jya_framework.layer.LayerManager;
import com.cyvaza.belriza.jya_framework.layer.request.InterceptRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoLinkUtil {

    /**
     * Both keys are read through JsonUtil.getString, so "go_13" and "link_13" win over "go" and
     * "link" when present, and a missing key reads as an empty string.
     */
    public static void processGoLink2(Fragment fragment, JSONObject jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): jsonObject = " + jsonObject);
        String go = JsonUtil.getString(jsonObject, "go");
        try {
            String link = JsonUtil.getString(jsonObject, "link");
            if (syvelio.mage.util.StringUtils.isEmpty(link)) {
                processGoLinkWithData(fragment, go, jsonObject);
            } else {
                // The JSON test runs first, so a link such as {"id":1} becomes a second object
                // passed after the original, while a plain URL fails that parse and reaches the
                // URL test.
                if (JsonUtil.isJsonObject(link)) {
                    JSONObject linkJson = new JSONObject(link);
                    processGoLinkWithData(fragment, go, jsonObject, linkJson);
                } else if (URLUtil.isValidUrl(link)) {
                    // This writes into the caller's own object, so the copied "url" stays in it
                    // after the call returns.
                    jsonObject.put("url", link);
                    processGoLinkWithData(fragment, go, jsonObject);
                } else {
                    // A non-empty link that is neither JSON nor a valid URL is forwarded
                    // unchanged, exactly like an empty one.
                    processGoLinkWithData(fragment, go, jsonObject);
                }
            }
        } catch (JSONException e) {
            // A JSONException here skips the hand-off, so no close, layer or route happens for
            // that input.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as processGoLink2, with a plain Context as the target, which cannot close a
     * screen or show a layer.
     */
    public static void processGoLink3(Context context, JSONObject jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): jsonObject = " + jsonObject);
        String go = JsonUtil.getString(jsonObject, "go");
        try {
            String link = JsonUtil.getString(jsonObject, "link");
            if (syvelio.mage.util.StringUtils.isEmpty(link)) {
                processGoLinkWithData(context, go, jsonObject);
            } else {
                if (JsonUtil.isJsonObject(link)) {
                    JSONObject linkObject = new JSONObject(link);
                    processGoLinkWithData(context, go, jsonObject, linkObject);
                } else if (URLUtil.isValidUrl(link)) {
                    jsonObject.put("url", link);
                    processGoLinkWithData(context, go, jsonObject);
                } else {
                    processGoLinkWithData(context, go, jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as processGoLink2, with the Activity itself as the target.
     */
    public static void processGoLink4(Activity activity, JSONObject jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): jsonObject = " + jsonObject);
        String go = JsonUtil.getString(jsonObject, "go");
        try {
            String link = JsonUtil.getString(jsonObject, "link");
            if (syvelio.mage.util.StringUtils.isEmpty(link)) {
                processGoLinkWithData(activity, go, jsonObject);
            } else {
                if (JsonUtil.isJsonObject(link)) {
                    JSONObject linkObject = new JSONObject(link);
                    processGoLinkWithData(activity, go, jsonObject, linkObject);
                } else if (URLUtil.isValidUrl(link)) {
                    jsonObject.put("url", link);
                    processGoLinkWithData(activity, go, jsonObject);
                } else {
                    processGoLinkWithData(activity, go, jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each passed object goes into the extras list, followed by its own link parsed again when
     * that link is JSON. For processGoLink2 with a JSON link, the list therefore holds the
     * original, the link parsed here, then the already parsed link object.
     */
    public static void processGoLinkWithData(Fragment fragment, String go, JSONObject... jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = " + go + " , jsonObject = "
                + (null != jsonObject && jsonObject.length > 0 ? jsonObject[0] : null));

        // 判断go的值
        if ("-1".equals(go)) {
            // "-1" closes the fragment's host Activity and nothing else runs.
            syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = -1 , 关闭当前载体!");
            fragment.getActivity().finish();
            return;
        }

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        if (null != jsonObject && jsonObject.length > 0) {
            try {
                for (JSONObject json : jsonObject) {
                    jsonObjects.add(json);

                    String link = JsonUtil.getString(json, "link");
                    if (!syvelio.mage.util.StringUtils.isEmpty(link)) {
                        // Unlike the entry methods, the URL test runs before the JSON test here,
                        // and a valid URL is copied into "url" on the object itself.
                        if (URLUtil.isValidUrl(link)) {
                            json.put("url", link);
                        } else if (JsonUtil.isJsonObject(link)) {
                            JSONObject jsonObjectChidren = new JSONObject(link);
                            jsonObjects.add(jsonObjectChidren);
                        }
                    }
                }
            } catch (JSONException e) {
                // The try wraps the whole loop, so a JSONException stops collecting the remaining
                // objects, but routing below still runs with what was gathered.
                e.printStackTrace();
            }

            // A layer receives only the first object; the gathered extras list is used only for
            // page routes.
            if (LayerManager.isSupportedCode(go)) {
                processLayerAction2(fragment, new InterceptRequest(go), jsonObject[0]);
            } else {
                syvelio.mage.jump.route.RouteBuilder routeBuilder = syvelio.mage.jump.route.RouteIntentBuilder.build(go);
                routeBuilder.putExtras(jsonObjects);
                routeBuilder.go(fragment);
            }
        } else {
            // With no objects or a null array, only the route code is used.
            processGoLinkOnlyForPage2(fragment, go);
        }
    }

    /**
     * Follows the Fragment overload, except that the routing block below also runs when no objects
     * are passed, then with an empty extras list.
     */
    public static void processGoLinkWithData(Context context, String go, JSONObject... jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = " + go + " , jsonObject = "
                + (null != jsonObject && jsonObject.length > 0 ? jsonObject[0] : null));

        // 判断go的值
        if ("-1".equals(go)) {
            // A Context has no screen to close, so "-1" only logs and returns.
            syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = -1 , 无法跳转!");
            return;
        }

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        if (null != jsonObject && jsonObject.length > 0) {
            try {
                for (JSONObject json : jsonObject) {
                    jsonObjects.add(json);

                    String link = JsonUtil.getString(json, "link");
                    if (!syvelio.mage.util.StringUtils.isEmpty(link)) {
                        if (URLUtil.isValidUrl(link)) {
                            json.put("url", link);
                        } else if (JsonUtil.isJsonObject(link)) {
                            JSONObject jsonObjectChidren = new JSONObject(link);
                            jsonObjects.add(jsonObjectChidren);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (LayerManager.isSupportedCode(go)) {
            // Layer codes are refused with an exception whose message states that a layer may only
            // be shown on an Activity or a Fragment.
            throw new MageRuntimeException("拦截层只允许显示在Activity或者Fragment上");
        } else {
            syvelio.mage.jump.route.RouteBuilder routeBuilder = syvelio.mage.jump.route.RouteIntentBuilder.build(go);
            routeBuilder.putExtras(jsonObjects);
            routeBuilder.go(context);
        }
    }

    /**
     * Mirrors the Fragment overload, but finishes this Activity for "-1" and shows layers and
     * routes from it.
     */
    public static void processGoLinkWithData(Activity activity, String go, JSONObject... jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = " + go + " , jsonObject = "
                + (null != jsonObject && jsonObject.length > 0 ? jsonObject[0] : null));

        // 判断go的值
        if ("-1".equals(go)) {
            syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLink(): go = -1 , 关闭当前载体!");
            activity.finish();
            return;
        }

        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        if (null != jsonObject && jsonObject.length > 0) {
            try {
                for (JSONObject json : jsonObject) {
                    jsonObjects.add(json);

                    String link = JsonUtil.getString(json, "link");
                    if (!syvelio.mage.util.StringUtils.isEmpty(link)) {
                        if (URLUtil.isValidUrl(link)) {
                            json.put("url", link);
                        } else if (JsonUtil.isJsonObject(link)) {
                            JSONObject jsonObjectChidren = new JSONObject(link);
                            jsonObjects.add(jsonObjectChidren);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (LayerManager.isSupportedCode(go)) {
                processLayerAction3(activity, new InterceptRequest(go), jsonObject[0]);
            } else {
                syvelio.mage.jump.route.RouteBuilder routeBuilder = syvelio.mage.jump.route.RouteIntentBuilder.build(go);
                routeBuilder.putExtras(jsonObjects);
                routeBuilder.go(activity);
            }
        } else {
            processGoLinkOnlyForPage3(activity, go);
        }
    }

    /**
     * Routes to a page without any extras; a layer code is only logged as an error and nothing is
     * shown.
     */
    public static void processGoLinkOnlyForPage2(Fragment fragment, String go) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLinkOnlyForPage(): go = " + go);

        // 判断go的值
        if ("-1".equals(go)) {
            syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLinkOnlyForPage(): go = -1 , 关闭当前载体!");
            fragment.getActivity().finish();
            return;
        }

        if (!LayerManager.isSupportedCode(go)) {
            syvelio.mage.jump.route.RouteBuilder routeBuilder = syvelio.mage.jump.route.RouteIntentBuilder.build(go);
            routeBuilder.go(fragment);
        } else {
            syvelio.mage.log.Logger.error("JY_GoLinkUtil", "processGoLink(Fragment fragment,String go) 不可执行拦截层跳转!");
        }
    }

    /**
     * Activity counterpart of processGoLinkOnlyForPage2, finishing the Activity itself for "-1".
     */
    public static void processGoLinkOnlyForPage3(Activity activity, String go) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLinkOnlyForPage(): go = " + go);

        // 判断go的值
        if ("-1".equals(go)) {
            syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processGoLinkOnlyForPage(): go = -1 , 关闭当前载体!");
            activity.finish();
            return;
        }

        if (!LayerManager.isSupportedCode(go)) {
            syvelio.mage.jump.route.RouteBuilder builder = syvelio.mage.jump.route.RouteIntentBuilder.build(go);
            builder.go(activity);
        } else {
            syvelio.mage.log.Logger.error("JY_GoLinkUtil", "processGoLink(Activity activity,String go) 不可执行拦截层跳转!");
        }
    }

    /**
     * Any code other than "-999999" has the object parsed into the request's bean, which is then
     * shown on the fragment.
     */
    private static void processLayerAction2(Fragment fragment, InterceptRequest layerRequest, JSONObject jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processLayerAction(): jsonObject = " + jsonObject);

        // 普通层
        if (!layerRequest.getLayerCode().equals("-999999")) {
            layerRequest.parseBean(jsonObject).show(fragment);
        } else {
            // 通用层
            String link = JsonUtil.getString(jsonObject, "link");

            // For "-999999" the layer type comes from "link" (or "link_13"), falling back to
            // "layerType", and nothing is shown when both are empty.
            if (syvelio.mage.util.StringUtils.isEmpty(link)) {
                link = JsonUtil.getString(jsonObject, "layerType");
            }

            if (!syvelio.mage.util.StringUtils.isEmpty(link)) {
                layerRequest.showFromFragment(fragment, link);
            }
        }
    }

    /**
     * Activity counterpart of processLayerAction2, using showFromActivity for the "-999999" code.
     */
    private static void processLayerAction3(Activity activity, InterceptRequest layerRequest, JSONObject jsonObject) {
        syvelio.mage.log.Logger.debug("JY_GoLinkUtil", "processLayerAction(): jsonObject = " + jsonObject);

        // 普通层
        if (!layerRequest.getLayerCode().equals("-999999")) {
            layerRequest.parseBean(jsonObject).show(activity);
        } else {
            // 通用层
            String link = JsonUtil.getString(jsonObject, "link");

            if (syvelio.mage.util.StringUtils.isEmpty(link)) {
                link = JsonUtil.getString(jsonObject, "layerType");
            }

            if (!syvelio.mage.util.StringUtils.isEmpty(link)) {
                layerRequest.showFromActivity(activity, link);
            }
        }
    }

}
