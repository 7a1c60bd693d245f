/*
 * Turns a search API response into a list of SearchedUserInfo entries and hands it, along with top
 * text, jumps and errors, to abstract callbacks a subclass implements. Each element of the data
 * array may hold a user object, which is copied field by field and marked enabled when
 * CacheManager already has that uid. It may also hold an ad object, whose image, jump object and
 * go target fill an entry flagged selected. When both apply, showTopInfo runs before
 * showSearchResults.
 */
package com.cyvaza.belriza.jya_framework.search;

import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.database.dao.CacheManager;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果的处理基类,主要用于：加载列表，加载广告
 */
public abstract class SearchResultHandler extends ResponseHandler<PageRequest> {

    /**
     * Dispatches on retcode: 1 builds the result list, -2 hands the jump object to onJump, and any
     * other value goes to interceptTokenExpired. A missing retcode reads as 0 through optInt and
     * lands in that last branch. If the JSON cannot be parsed, the exception is printed and an empty
     * message goes to interceptTokenExpired.
     */
    @Override
    public void onResponse(PageRequest request, String json_result) {
        try {

            JSONObject jsonObject = new JSONObject(json_result);
            // 先获取retcode的值
            int retCode = jsonObject.optInt("retcode");
            // 再获取msg的值
            String msg = jsonObject.optString("msg");
            if (retCode == 1) {// 请求成功

                // Top text is shown only when the key exists, and before the list is built.
                if (jsonObject.has("topinfo"))
                    showTopInfo(jsonObject.optString("topinfo"));

                // 得到返回的结果数组
                JSONArray datArr = JsonUtil.getJsonArray(jsonObject, "data");
                // 准备展示数据
                ArrayList<SearchedUserInfo> list = new ArrayList<>();

                // getJSONObject throws if an element is not an object, which abandons the whole
                // list and ends in interceptTokenExpired with an empty message.
                for (int i = 0; i < datArr.length(); i++) {
                    // 获取单个的json对象
                    JSONObject uObj = datArr.getJSONObject(i);
                    // One object is created per element. An element with neither key adds nothing.
                    // An element with both keys adds this same instance twice, with the ad setters
                    // applied after the user fields.
                    SearchedUserInfo userInfo = new SearchedUserInfo();
                    if (uObj.has("user")) {
                        // 表示存在一个嵌套的内容,获取user的内容
                        JSONObject detailObj = JsonUtil.getJsonObject(uObj, "user");
                        // 头像
                        userInfo.avatar = JsonUtil.getStringValue("3", detailObj);
                        // 名字
                        userInfo.name = JsonUtil.getStringValue("221", detailObj);
                        // 号码
                        userInfo.mobile = JsonUtil.getStringValue("112", detailObj);
                        // 年龄
                        userInfo.age = JsonUtil.getIntValue("21", detailObj);
                        // 居住城市
                        userInfo.city = JsonUtil.getStringValue("2", detailObj);
                        // 读取老家相关字段,结果未使用
                        if (uObj.has("100")) {
                            // The choice between these two key pairs tests the outer element for
                            // 100, while both pairs are read from the nested user object.
                            JsonUtil.getStringValue("100", detailObj);
                            JsonUtil.getStringValue("101", detailObj);
                        } else {
                            JsonUtil.getStringValue("1002", detailObj);
                            JsonUtil.getStringValue("1003", detailObj);
                        }
                        // 护照
                        userInfo.passport = JsonUtil.getStringValue("1001", detailObj);
                        // 国籍
                        userInfo.nationality = JsonUtil.getStringValue(String.valueOf(1028), detailObj);
                        // 签证状态
                        userInfo.visaStatus = JsonUtil.getStringValue(String.valueOf(1029), detailObj);
                        // Value read and not stored.
                        JsonUtil.getIntValue("244", detailObj);
                        // 用户信任状态
                        userInfo.verifyState = JsonUtil.getIntValue("117", detailObj);
                        // 昵称
                        userInfo.setNickname(JsonUtil.getStringValue("1005", detailObj));
                        // uid
                        userInfo.uid = JsonUtil.getStringValue("1000", detailObj);
                        // 设置是否被选中,默认不被选中
                        userInfo.setSelected(false);
                        // 设置评分
                        userInfo.score = JsonUtil.getIntValue("15", detailObj);
                        // 设置自我介绍
                        userInfo.introduction = JsonUtil.getStringValue("1014", detailObj);

                        // 本地缓存中是否存在该用户
                        userInfo.enabled = CacheManager.getInstance().exists(userInfo.uid);

                        // Entries are appended in data-array order, one per user or ad key found.
                        list.add(userInfo);
                    }

                    if (uObj.has("ad")) {
                        // 说明是广告,则需要用到另外的方式去展示
                        JSONObject addObj = JsonUtil.getJsonObject(uObj, "ad");
                        // 图片
                        userInfo.setAvatar(JsonUtil.getStringValue("img", addObj));
                        // json
                        JSONObject jsonObj = JsonUtil.getJsonObject(addObj, "jump");
                        // 设置jump对象
                        userInfo.setExtraJson(jsonObj);

                        // optString yields an empty string when the jump object has no go key.
                        userInfo.setLocation(jsonObj.optString("go"));

                        // 是否被选中
                        userInfo.setSelected(true);

                        // An element with only an ad key adds an entry with no user fields set.
                        list.add(userInfo);

                    }


                }

                // Also called when the data array has no elements, so subclasses receive an empty
                // list rather than no call.
                showSearchResults(list);

            } else if (retCode == -2) {
                // 需要跳转,获取jump内容,具体的跳转动作由具体的业务进行实现
                JSONObject jumpObj = JsonUtil.getJsonObject(jsonObject, "jump");
                // 执行跳转动作
                onJump(jumpObj);
            } else {
                // The server msg is passed as is, and optString makes it empty when absent.
                interceptTokenExpired(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            interceptTokenExpired("");
        }
    }

    /**
     * 展示搜索到的结果
     */
    public abstract void showSearchResults(ArrayList<SearchedUserInfo> results);

    /**
     * 当需要跳转的时候，需要被调用
     */
    public abstract void onJump(JSONObject jumpParams);

    /**
     * 返回其他错误码时调用
     */
    public abstract void interceptTokenExpired(String msg);

    /**
     * 展示顶部文字
     */
    public abstract void showTopInfo(String topInfo);

}
