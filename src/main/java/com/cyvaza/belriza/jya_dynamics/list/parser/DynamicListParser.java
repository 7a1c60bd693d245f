/*
 * Converts one JSON page response into DynamicBean objects and passes the outcome to abstract
 * callbacks that subclasses implement. onResponse checks retcode, walks the data array and, for
 * each item, calls private fill helpers that copy JSON keys into objects attached to the bean. The
 * helpers keep no fields of their own; all state lives in locals of a single onResponse call.
 */
package com.cyvaza.belriza.jya_dynamics.list.parser;

import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicImageBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicLinkBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicVideoBean;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one page of dynamics into DynamicBean lists. Each response ends in exactly one of
 * onListLoaded, onError2 or onListEmpty; a JSONException is logged and reported
 * through onError2.
 */
public abstract class DynamicListParser extends ResponseHandler<PageRequest> {

    /**
     * A body that does not parse as a JSON object throws at the constructor and is reported
     * through the catch below.
     */
    @Override
    public void onResponse(PageRequest request, String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            // optInt yields 0 when retcode is missing or not numeric, so such a response takes the
            // error path; msg likewise falls back to an empty string.
            int status = jsonObject.optInt("retcode");

            String msg = jsonObject.optString("msg");
            // Only retcode 1 counts as success. For example, retcode 0 with msg "expired" calls
            // onError2("expired") and never reads data.
            if (status != 1) {
                onError2(msg);
            } else {
                JSONArray dataArray = JsonUtil.getJsonArray(jsonObject, "data");
                // A success with an empty data array goes to onListEmpty with the server
                // msg, so onListLoaded never receives an empty list.
                if (dataArray.length() > 0) {
                    ArrayList<DynamicBean> dataList = new ArrayList<>();

                    JSONObject dataObject;
                    // Items are converted in array order. If any step in this loop throws
                    // JSONException, onListLoaded is never reached and the items parsed so far are
                    // discarded.
                    for (int i = 0; i < dataArray.length(); i++) {
                        dataObject = dataArray.getJSONObject(i);
                        DynamicBean dynamicBean = new DynamicBean();
                        dynamicBean.dynamicId = JsonUtil.getStringValue("id", dataObject);
                        dynamicBean.text = JsonUtil.getStringValue("text", dataObject);
                        dynamicBean.statusType = JsonUtil.getStringValue("status_type", dataObject);

                        dynamicBean.praiseCount = JsonUtil.getIntValue("praises_count", dataObject);
                        dynamicBean.commentCount = JsonUtil.getIntValue("comments_count", dataObject);
                        dynamicBean.commentDisabled = JsonUtil.getIntValue("comment_disable", dataObject);
                        // isPraised is true only when isPraise is exactly 1; a value such as 0 or
                        // 2 leaves it false.
                        dynamicBean.isPraised = JsonUtil.getIntValue("isPraise", dataObject) == 1;

                        dynamicBean.createdAt = JsonUtil.getStringValue("created_at", dataObject);

                        // 地址
                        String locationText = JsonUtil.getStringValue("localtion", dataObject);
                        // gps信息
                        String gpsText = JsonUtil.getStringValue("gps", dataObject);

                        dynamicBean.user = new UserInfo();

                        // 用户信息
                        fillUser(JsonUtil.getJsonObject(dataObject, "user"), dynamicBean.user);

                        // link类型动态
                        if (dynamicBean.statusType.equals("4")) {

                            // Only status types "4" and "5" get a link: "4" reads it from
                            // link_content and "5" from ad_content, into the same DynamicLinkBean
                            // shape. For every other type, link stays null.
                            dynamicBean.link = new DynamicLinkBean();

                            JSONObject linkContent = JsonUtil.getJsonObject(dataObject, "link_content");

                            fillLink(linkContent, dynamicBean.link);
                        }

                        // link广告
                        if (dynamicBean.statusType.equals("5")) {

                            // Same three link fields as type "4", read from ad_content instead.
                            dynamicBean.link = new DynamicLinkBean();

                            JSONObject adContent = JsonUtil.getJsonObject(dataObject, "ad_content");

                            fillLink(adContent, dynamicBean.link);
                        }

                        // 视频内容
                        JSONObject videoObject = JsonUtil.getJsonObject(dataObject, "video_content");
                        // A video bean is created for every item whatever its type, so video is
                        // never null after parsing; BaseDynamicHolder shows it only when
                        // statusType is "3".
                        dynamicBean.video = new DynamicVideoBean();
                        fillVideo(videoObject, dynamicBean.video);

                        // 图片内容
                        fillImages(dataObject, dynamicBean);

                        // The bean is added only after every helper has returned, so an item is
                        // either fully filled or the whole page fails.
                        dataList.add(dynamicBean);
                    }

                    onListLoaded(dataList);
                } else {
                    onListEmpty(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On this path, onError2 receives the exception message, not the server msg.
            onError2(e.getMessage());
        }

    }


    /**
     * Copies author fields from keys that are numeric strings, one key per field; hasPhoto is true
     * only when key 1007 is 1. BaseDynamicHolder draws from these exact assignments: avatar as the
     * name text, name as the avatar image URL, nationality as a text color, and visaStatus as an
     * icon URL. Changing a key here therefore changes what the holder shows.
     */
    private void fillUser(JSONObject userJson, UserInfo user) throws JSONException {

        user.uid = JsonUtil.getStringValue("1000", userJson);
        // 是否已关注
        user.hasPhoto = (JsonUtil.getIntValue("1007", userJson) == 1);

        user.city = JsonUtil.getStringValue("2", userJson);

        // 昵称
        user.avatar = JsonUtil.getStringValue("3", userJson);

        user.age = JsonUtil.getIntValue("21", userJson);

        // 身高
        user.mobile = JsonUtil.getStringValue("112", userJson);

        user.vipLevel = JsonUtil.getIntValue("104", userJson);

        // 星座
        user.verifyState = JsonUtil.getIntValue("117", userJson);

        // 头像
        user.name = JsonUtil.getStringValue("221", userJson);

        // 昵称颜色
        user.nationality = JsonUtil.getStringValue("1028", userJson);

        // 特权图标
        user.visaStatus = JsonUtil.getStringValue("1029", userJson);

    }

    /**
     * Fills the three link fields from the image, text and url keys of the given object.
     */
    private void fillLink(JSONObject linkJson, DynamicLinkBean link) throws JSONException {

        link.linkImage = JsonUtil.getStringValue("image", linkJson);
        link.linkText = JsonUtil.getStringValue("text", linkJson);
        link.linkUrl = JsonUtil.getStringValue("url", linkJson);
    }

    /**
     * When image_content has entries, images becomes a new list with one DynamicImageBean per
     * entry, in order; three entries give three beans. With zero entries, images keeps its null
     * default.
     */
    private void fillImages(JSONObject dataObject, DynamicBean dynamicBean) throws JSONException {
        // 从data里抽出imageArray
        JSONArray imageArray = JsonUtil.getJsonArray(dataObject, "image_content");
        if (imageArray.length() > 0) {

            dynamicBean.images = new ArrayList<>();

            for (int i = 0; i < imageArray.length(); i++) {

                // 获取image对象
                JSONObject imageObject = imageArray.getJSONObject(i);

                DynamicImageBean imageBean = new DynamicImageBean();


                // 从image中抽出原始图片
                JSONObject originalObject = JsonUtil.getJsonObject(imageObject, "original_pic");
                // Each URL comes from a nested object under the key url: original_pic for the full
                // image and thumbnail_pic for the thumbnail.
                imageBean.originalUrl = JsonUtil.getStringValue("url", originalObject);
                int oriWidth = JsonUtil.getIntValue("width", originalObject);
                int oriHeight = JsonUtil.getIntValue("height", originalObject);

                // 从image中抽出缩略图
                JSONObject thumbnailObject = JsonUtil.getJsonObject(imageObject, "thumbnail_pic");
                imageBean.thumbnailUrl = JsonUtil.getStringValue("url", thumbnailObject);
                int thuWidth = JsonUtil.getIntValue("width", thumbnailObject);
                int thuHeight = JsonUtil.getIntValue("height", thumbnailObject);

                dynamicBean.images.add(imageBean);
            }
        }
    }

    /**
     * The video URL is read from the video object itself, while the cover URL, width and height
     * all come from its nested cover_pic object.
     */
    private void fillVideo(JSONObject videoObject, DynamicVideoBean videoBean) throws JSONException {

        videoBean.videoUrl = JsonUtil.getStringValue("url", videoObject);

        JSONObject coverObject = JsonUtil.getJsonObject(videoObject, "cover_pic");
        videoBean.coverUrl = JsonUtil.getStringValue("url", coverObject);
        videoBean.width = JsonUtil.getIntValue("width", coverObject);
        videoBean.height = JsonUtil.getIntValue("height", coverObject);
    }

    /**
     * 当与服务器成功交互，并获取到数据
     *
     * @param dataList 数据列表
     */
    public abstract void onListLoaded(ArrayList<DynamicBean> dataList);

    /**
     * 服务器返回失败
     *
     * @param errorText 错误信息
     */
    public abstract void onError2(String errorText);

    /**
     * 返回的数据为空
     *
     * @param message 服务器给的提示
     */
    public abstract void onListEmpty(String message);
}
