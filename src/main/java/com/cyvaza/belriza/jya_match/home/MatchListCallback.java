/*
 * Parses a paged match-list response into MatchBean rows and hands the result to one of four
 * abstract hooks that a subclass supplies. On success, the optional top text goes to onTopInfo
 * first. Each element of the data array then becomes a user row, an ad row, or both, and the
 * finished list goes to onListLoaded. Rows carry a viewType (0 for user, 1 for ad) and a selected
 * flag, and the view holders read both to tell ads from users.
 */
package com.cyvaza.belriza.jya_match.home;

import com.cyvaza.belriza.jya_framework.database.dao.CacheManager;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页请求缘分列表的回调
 */
public abstract class MatchListCallback extends ResponseHandler<PageRequest> {

    /**
     * 当获取缘分推荐列表成功
     *
     * @param matchList 返回的缘分推荐列表数据
     */
    public abstract void onListLoaded(ArrayList<MatchBean> matchList);

    /**
     * 当需要跳转时，获取到跳转的json指令
     *
     * @param jumpJson 跳转的json指令
     */
    public abstract void onRedirect(JSONObject jumpJson);

    /**
     * 当返回码既不是1也不是-2时
     *
     * @param msg 返回的提示语
     */
    public abstract void onLoadFailed(String msg);

    /**
     * 当返回数据中包含topinfo时
     *
     * @param msg topinfo的内容
     */
    public abstract void onTopInfo(String msg);

    /**
     * retcode 1 delivers the list, -2 delivers a redirect, and any other value goes to
     * onLoadFailed. A missing retcode counts as other, because optInt reads it as 0.
     * Malformed JSON is only printed, so none of the callbacks fire.
     */
    @Override
    public void onResponse(PageRequest request, String html) {
        try {
            JSONObject jsonObject = new JSONObject(html);
            int retCode = jsonObject.optInt("retcode");
            String msg = jsonObject.optString("msg");
            if (retCode == 1) {
                // onTopInfo fires before onListLoaded, so the subclass sees the top text before it
                // sees the list.
                if (jsonObject.has("topinfo")) {
                    onTopInfo(jsonObject.optString("topinfo"));
                }
                JSONArray userInfo = JsonUtil.getJsonArray(jsonObject, "data");
                // The list is built fresh for each response and handed over whole in a single
                // call.
                ArrayList<MatchBean> matches = new ArrayList<>();
                for (int i = 0; i < userInfo.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, and that
                    // abandons the whole page, so nothing reaches onListLoaded.
                    JSONObject item = userInfo.getJSONObject(i);
                    // Each element gets one bean, and an element with neither a user key nor an ad
                    // key adds nothing to the list.
                    MatchBean data = new MatchBean();
                    if (item.has("user")) {
                        JSONObject user = JsonUtil.getJsonObject(item, "user");
                        data.nickname = JsonUtil.getStringValue("3", user);
                        data.nationality = JsonUtil.getStringValue("1028", user);
                        data.visaStatus = JsonUtil.getStringValue("1029", user);
                        data.name = JsonUtil.getStringValue("221", user);
                        data.mobile = JsonUtil.getStringValue("112", user);
                        data.age = JsonUtil.getIntValue("21", user);
                        data.city = JsonUtil.getStringValue("2", user);
                        // hasPhoto is true only when the value reads as exactly 1.
                        data.hasPhoto = JsonUtil.getIntValue("1007", user) == 1;
                        JsonUtil.getStringValue("1028", user);
                        JsonUtil.getStringValue("1029", user);
                        data.online = JsonUtil.getBooleanValue(String.valueOf(1032), user);
                        // 生活照数量
                        data.sortOrder = JsonUtil.getIntValue("1016", user);
                        // Each life photo entry becomes a LifePhotoBean in the bean's lifePhotos
                        // list, which MatchUserHolder passes to the photo screen.
                        JSONArray lifePhotos = JsonUtil.getJsonArray(user, String.valueOf(1006));
                        for (int j = 0; j < lifePhotos.length(); j++) {
                            JSONObject photo = (JSONObject) lifePhotos.get(j);
                            LifePhotoBean onePhoto = new LifePhotoBean();
                            onePhoto.width = JsonUtil.getIntValue("pid", photo);
                            onePhoto.url = JsonUtil.getStringValue("photo", photo);
                            onePhoto.height = JsonUtil.getIntValue("status", photo);
                            onePhoto.photoId = 1;
                            data.lifePhotos.add(onePhoto);
                        }
                        if (item.has("100")) {
                            JsonUtil.getStringValue("100", user);
                            JsonUtil.getStringValue("101", user);
                        } else {
                            JsonUtil.getStringValue("1002", user);
                            JsonUtil.getStringValue("1003", user);
                        }
                        // 获取用户国籍/地区
                        data.passport = JsonUtil.getStringValue("1001", user);
                        JsonUtil.getIntValue("244", user);
                        // MatchUserHolder treats a verifyState above 0 as a constellation code.
                        data.verifyState = JsonUtil.getIntValue("117", user);
                        // MatchUserHolder passes getNickname() to DistanceUtil.formatDistance,
                        // while it shows the nickname field as the name.
                        data.setNickname(JsonUtil.getStringValue("1005", user));
                        data.uid = JsonUtil.getStringValue("1000", user);
                        // A selected value of false marks a user row, and MatchADHolder acts on a
                        // click only when the flag is true.
                        data.setSelected(false);
                        data.score = JsonUtil.getIntValue("15", user);
                        data.introduction = JsonUtil.getStringValue("1014", user);
                        // enabled is true when CacheManager already holds an entry for this uid.
                        data.enabled = CacheManager.getInstance()
                                .exists(data.uid);
                        // 0：用户数据
                        data.viewType = 0;
                        matches.add(data);
                    }
                    // An ad row reuses the same bean: the image goes in as the avatar, and the
                    // jump object supplies both the extra JSON and, through its go value, the
                    // location, which MatchADHolder passes to GoLinkUtil on click.
                    if (item.has("ad")) {
                        JSONObject adData = JsonUtil.getJsonObject(item, "ad");
                        data.setAvatar(JsonUtil.getStringValue("img", adData));
                        JSONObject jump = JsonUtil.getJsonObject(adData, "jump");
                        data.setExtraJson(jump);
                        data.setLocation(jump.optString("go"));
                        data.setSelected(true);// 打开selected开关，表示这条数据是广告
                        // 1：广告数据
                        data.viewType = 1;
                        matches.add(data);
                    }
                }
                // This runs even when no element produced a row, so the subclass must handle an
                // empty list.
                onListLoaded(matches);
            } else if (retCode == -2) {
                // The redirect hook gets the top-level jump object, not anything under data.
                onRedirect(JsonUtil.getJsonObject(jsonObject, "jump"));
            } else {
                onLoadFailed(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
