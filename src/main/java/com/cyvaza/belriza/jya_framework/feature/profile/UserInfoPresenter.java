/*
 * Fetches another user's profile through the server's infoquery action and turns the reply into a
 * UserInfo for a UserInfoView. A loadUserInfo overload binds a new request to an Activity or a
 * Fragment and stores it in the shared request field. requestUserInfo then adds the URL, the
 * routing parameters, the session token, the queried uid and the requested info types, and sends
 * the request. The response handler shows and dismisses loading, reports token invalidation as
 * onRequestFailed, and passes the body to parseUserInfo. That method reads profile fields from the
 * "user" object, whose keys are numbers written as strings.
 */
package com.cyvaza.belriza.jya_framework.feature.profile;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.util.JsonUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.user.CircleBean;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_framework.user.MatchCondition;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter {
    /**
     * Receives every loading, result and failure callback from both the response handler and the
     * parser.
     */
    private UserInfoView view;
    /**
     * Each loadUserInfo call replaces this field before requestUserInfo reads it, so a load call
     * must always set it first.
     */
    private PageRequest request;

    /**
     * No request is made here; one is bound only when a loadUserInfo overload runs.
     */
    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    /**
     * Sends the same query as the Fragment overload; the two differ only in the object the request
     * is bound to.
     */
    public void loadUserInfo(Activity context, String uid, String userTypes) {
        request = RequestFactory.post().bind(context);
        requestUserInfo(uid, userTypes);
    }

    public void loadUserInfo(Fragment fragment, String uid, String userTypes) {
        request = RequestFactory.post().bind(fragment);
        requestUserInfo(uid, userTypes);
    }

    /**
     * Expects the request field to be bound already. uid fills q_uid as the profile to fetch, and
     * userTypes is passed on unchanged as userinfotypes.
     */
    private void requestUserInfo(String uid, String userTypes) {
        request.setRequestDesc("获取他人资料页");
        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("m", "foreign");
        request.addParam("c", "uic");
        request.addParam("a", "infoquery");
        // The token parameter carries the value of UserSession.getUid().
        request.addParam("token", UserSession.getUid());
        request.addParam("q_uid", uid);
        request.addParam("userinfotypes", userTypes);
        // Every callback except onResponse first runs the ResponseHandler base behaviour;
        // onResponse only parses the body.
        request.send(new ResponseHandler() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                view.showLoading();
            }

            @Override
            public void onResponse(HttpRequest request, String response) {
                parseUserInfo(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.dismissLoading();
            }

            @Override
            public void onTokenInvalid(String response) {
                // After the base handling runs, the view gets the same failure callback that
                // malformed JSON produces.
                super.onTokenInvalid(response);
                view.onRequestFailed();
            }
        });
    }

    /**
     * The result depends on retcode. A value of -1 passes "msg" to showError, and 1 builds and
     * shows a UserInfo. Any other value reaches the view through no callback here. Unparsable JSON
     * is printed and reported to the view through onRequestFailed.
     */
    private void parseUserInfo(String response) {
        try {
            // A body that is not a JSON object throws here and goes to the catch, so neither
            // showError nor showUserInfo is called.
            JSONObject json = new JSONObject(response);
            int retCode = JsonUtil.getIntValue("retcode", json);

            if (retCode == -1) {
                String errorMsg = JsonUtil.getStringValue("msg", json);
                int errorCode = JsonUtil.getIntValue("errorcode", json);
                view.showError(errorMsg);
            } else if (retCode == 1) {
                UserInfo userInfo = new UserInfo();
                // The fields below are looked up by keys built with String.valueOf; for example,
                // String.valueOf(1000) looks up the key "1000".
                JSONObject jsonUser = json.optJSONObject("user");
                userInfo.uid = JsonUtil.getStringValue(String.valueOf(1000), jsonUser);//用户id
                userInfo.avatar = JsonUtil.getStringValue(String.valueOf(3), jsonUser);//头像
                userInfo.city = JsonUtil.getStringValue(String.valueOf(2), jsonUser);//城市
                int source = JsonUtil.getIntValue(String.valueOf(4), jsonUser);//用户来源
                // Email, wechat and age are read only when key "6" is present; without it they
                // keep whatever value a new UserInfo starts with.
                if (jsonUser.has(String.valueOf(6))) {
                    userInfo.email = JsonUtil.getStringValue(String.valueOf(5), jsonUser);//邮箱
                    userInfo.wechat = JsonUtil.getStringValue(String.valueOf(6), jsonUser);//微信
                    userInfo.age = JsonUtil.getIntValue(String.valueOf(21), jsonUser);//年龄
                }

                userInfo.mobile = JsonUtil.getStringValue(String.valueOf(112), jsonUser);

                String selfphone = JsonUtil.getStringValue(String.valueOf(100), jsonUser);//本人手机号
                String callphone = JsonUtil.getStringValue(String.valueOf(101), jsonUser);

                int self_wechat = JsonUtil.getIntValue(String.valueOf(244), jsonUser);
                String clothesStyle = JsonUtil.getStringValue(String.valueOf(237), jsonUser);//着装风格字段
                int isvirgin = JsonUtil.getIntValue(String.valueOf(236), jsonUser);
                userInfo.birthday = JsonUtil.getStringValue(String.valueOf(1013), jsonUser);//生日
                userInfo.name = JsonUtil.getStringValue(String.valueOf(221), jsonUser);//姓名
                userInfo.visaStatus = JsonUtil.getStringValue(String.valueOf(1029), jsonUser);//签证状态
                String screamName = JsonUtil.getStringValue(String.valueOf(74), jsonUser);//昵称
                userInfo.status = JsonUtil.getIntValue(String.valueOf(105), jsonUser);//用户状态
                userInfo.vipLevel = JsonUtil.getIntValue(String.valueOf(104), jsonUser);//VIP会员等级
                int expirevip = JsonUtil.getIntValue(String.valueOf(107), jsonUser);//vip会员到期日期
                int head = JsonUtil.getIntValue(String.valueOf(114), jsonUser);
                int audiovideo = JsonUtil.getIntValue(String.valueOf(111), jsonUser);
                userInfo.verifyState = JsonUtil.getIntValue(String.valueOf(117), jsonUser);
                userInfo.sourceType2 = JsonUtil.getIntValue(String.valueOf(116), jsonUser);
                int allowuidchangeactivitystatus = JsonUtil.getIntValue(String.valueOf(121), jsonUser);
                int zodiacPrivate = JsonUtil.getIntValue(String.valueOf(122), jsonUser);
                userInfo.intro = JsonUtil.getStringValue(String.valueOf(124), jsonUser);//一句话描述自己
                userInfo.address = JsonUtil.getStringValue(String.valueOf(148), jsonUser);//联系地址字段
                userInfo.mood = JsonUtil.getStringValue(String.valueOf(149), jsonUser);
                userInfo.residence = JsonUtil.getStringValue(String.valueOf(123), jsonUser);//现居住城市字段
                userInfo.workplace = JsonUtil.getStringValue(String.valueOf(146), jsonUser);//工作所在地字段
                userInfo.religion = JsonUtil.getStringValue(String.valueOf(147), jsonUser);//信仰宗教字段
                userInfo.homepage = JsonUtil.getStringValue(String.valueOf(113), jsonUser);//个人页面url字段
                userInfo.title = JsonUtil.getStringValue(String.valueOf(181), jsonUser);//头衔字段
                int server_verify_type = JsonUtil.getIntValue(String.valueOf(184), jsonUser);
                int is_chat = JsonUtil.getIntValue(String.valueOf(179), jsonUser);
                String loginTime = JsonUtil.getStringValue(String.valueOf(180), jsonUser);//登陆时间
                userInfo.bio = JsonUtil.getStringValue(String.valueOf(150), jsonUser);//个人签名
                userInfo.pictureUrl = JsonUtil.getStringValue(String.valueOf(151), jsonUser);
                userInfo.gender = JsonUtil.getStringValue(String.valueOf(255), jsonUser);//性别
                userInfo.rank = JsonUtil.getIntValue(String.valueOf(155), jsonUser);
                int show_vip = JsonUtil.getIntValue(String.valueOf(182), jsonUser);//是否是vip
                int show_verify = JsonUtil.getIntValue(String.valueOf(187), jsonUser);//是否认证
                userInfo.zodiac = JsonUtil.getStringValue(String.valueOf(156), jsonUser);//星座生肖
                userInfo.tag = JsonUtil.getStringValue(String.valueOf(153), jsonUser);//个人标签
                userInfo.height = JsonUtil.getIntValue(String.valueOf(163), jsonUser);//身高
                userInfo.weight = JsonUtil.getIntValue(String.valueOf(119), jsonUser);//体重
                userInfo.education = JsonUtil.getIntValue(String.valueOf(154), jsonUser);//教育程度
                String animalZodiac = JsonUtil.getStringValue(String.valueOf(120), jsonUser);//生肖字段
                // The match criteria go into a separate object, filled from the same user object
                // under keys 1011, 1004 and keys in the 127 to 135 range.
                userInfo.matchCondition = new MatchCondition();
                userInfo.matchCondition.type = JsonUtil.getStringValue(String.valueOf(1011), jsonUser);
                userInfo.matchCondition.minAge = JsonUtil.getStringValue(String.valueOf(127), jsonUser);
                userInfo.matchCondition.maxAge = JsonUtil.getStringValue(String.valueOf(128), jsonUser);
                userInfo.matchCondition.minHeight = JsonUtil.getStringValue(String.valueOf(129), jsonUser);
                userInfo.matchCondition.maxHeight = JsonUtil.getStringValue(String.valueOf(130), jsonUser);
                userInfo.matchCondition.minIncome = JsonUtil.getIntValue(String.valueOf(132), jsonUser);
                userInfo.matchCondition.maxIncome = JsonUtil.getIntValue(String.valueOf(133), jsonUser);
                userInfo.matchCondition.marriage = JsonUtil.getIntValue(String.valueOf(132), jsonUser);
                userInfo.matchCondition.photo = JsonUtil.getIntValue(String.valueOf(135), jsonUser);
                userInfo.matchCondition.location = JsonUtil.getStringValue(String.valueOf(1004), jsonUser);
                userInfo.matchCondition.education = JsonUtil.getIntValue(String.valueOf(133), jsonUser);

                int isqq = JsonUtil.getIntValue(String.valueOf(206), jsonUser);//是否拥有qq
                int isContainQqMobile = JsonUtil.getIntValue(String.valueOf(244), jsonUser);
                userInfo.income = JsonUtil.getIntValue(String.valueOf(232), jsonUser);//月收入
                userInfo.nickname = JsonUtil.getStringValue(String.valueOf(1010), jsonUser);//昵称
                userInfo.marriage = JsonUtil.getIntValue(String.valueOf(7), jsonUser);//婚姻字段
                // Key 1027 overwrites this value further down, so the later read is the one the
                // view receives.
                userInfo.signature = JsonUtil.getStringValue(String.valueOf(178), jsonUser);

                String existingMedia = JsonUtil.getStringValue(String.valueOf(1007), jsonUser);
                // hasPhoto is true only when the value is not empty and the value is not
                // exactly "0". For example, "2" gives true and "0" gives false.
                if (!StringUtils.isEmpty(existingMedia)) {
                    userInfo.hasPhoto = !"0".equals(existingMedia);
                } else {
                    userInfo.hasPhoto = false;
                }

                // Each life photo entry is cast to JSONObject and appended to the new UserInfo's
                // lifePhotos in array order.
                if (jsonUser.has("1006")) {                   // 生活照
                    JSONArray jsonArray = JsonUtil.getJsonArray(jsonUser, "1006");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject photo = (JSONObject) jsonArray.get(i);
                        LifePhotoBean bean = new LifePhotoBean();
                        bean.width = JsonUtil.getIntValue("pid", photo);
                        bean.url = JsonUtil.getStringValue("photo", photo);
                        bean.height = JsonUtil.getIntValue("status", photo);
                        bean.photoId = 1;
                        userInfo.lifePhotos.add(bean);
                    }
                }

                String realLocation = JsonUtil.getStringValue(String.valueOf(1005), jsonUser);//详细地址
                userInfo.company = JsonUtil.getStringValue(String.valueOf(1001), jsonUser);//单位
                userInfo.school = JsonUtil.getStringValue(String.valueOf(1002), jsonUser);//学校
                userInfo.avatarUrl = JsonUtil.getStringValue(String.valueOf(1003), jsonUser);//头像地址

                // Circle data is read only when key "1008" exists and its string form is a JSON object.
                if (jsonUser.has(String.valueOf("1008")) && JsonUtils.isJsonObject(JsonUtil.getStringValue(String.valueOf(1008), jsonUser))) {
                    // userInfo.level is taken from this object's count field.
                    JSONObject jObject = JsonUtil.getJsonObject(jsonUser, String.valueOf(1008));
                    int type = JsonUtil.getIntValue("type", jObject);
                    int level = JsonUtil.getIntValue("count", jObject);
                    userInfo.level = level;
                    String text = JsonUtil.getStringValue("text", jObject);
                    String image_content = JsonUtil.getStringValue("image_content", jObject);
                    String video_content = JsonUtil.getStringValue("video_content", jObject);
                    // A missing or empty list leaves userInfo.circles as it was.
                    JSONArray jsonArray = JsonUtil.getJsonArray(jObject, "list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        ArrayList<CircleBean> list = new ArrayList<>();
                        // Only entries of type 2 or 3 add items, and the list.size() < 3 check
                        // caps the total across all entries at three. For example, an image entry
                        // with two URLs followed by a video entry with four URLs gives two image
                        // items and one video item.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // This bean only carries the entry's type; the items added to list are
                            // separate CircleBean objects that copy that type.
                            CircleBean bean = new CircleBean();
                            long id = JsonUtil.getLongValue("id", jsonObject);
                            int lightType = JsonUtil.getIntValue("type", jsonObject);
                            bean.type = lightType;
                            String Itext = JsonUtil.getStringValue("text", jsonObject);
                            // Image entries read their URLs from image_content_url, and video
                            // entries, below, read theirs from video_content_url.
                            if (bean.type == 2) {
                                JSONArray array = JsonUtil.getJsonArray(jsonObject, "image_content_url");
                                for (int j = 0; j < array.length() && list.size() < 3; j++) {
                                    CircleBean item = new CircleBean();
                                    item.type = bean.type;
                                    // Each array element is cast to String and stored as the
                                    // item's name.
                                    item.name = (String) array.get(j);
                                    list.add(item);
                                }
                            }
                            if (bean.type == 3) {
                                JSONArray array = JsonUtil.getJsonArray(jsonObject, "video_content_url");
                                for (int j = 0; j < array.length() && list.size() < 3; j++) {
                                    CircleBean item = new CircleBean();
                                    item.type = bean.type;
                                    item.name = (String) array.get(j);
                                    list.add(item);
                                }
                            }
                        }

                        // Clearing first makes circles hold only this response's items; if no
                        // entry had type 2 or 3, circles ends up empty.
                        userInfo.circles.clear();
                        userInfo.circles.addAll(list);
                    }
                }

                userInfo.province = JsonUtil.getStringValue(String.valueOf(1009), jsonUser);//省份
                // The multiplication is done on a long, so the product stays in long range; for
                // example, a stored 5 becomes 5000.
                userInfo.lastActiveTime = JsonUtil.getLongValue(String.valueOf(8), jsonUser) * 1000;
                userInfo.qq = JsonUtil.getStringValue(String.valueOf(1017), jsonUser);//QQ号
                userInfo.signature = JsonUtil.getStringValue(String.valueOf(1027), jsonUser);//个性签名
                // Keys 1018 to 1026 each hold a list of ids, read through JsonUtil.getIntArray.
                userInfo.tagIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1018));
                userInfo.interestIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1019));//兴趣爱好
                userInfo.lookingForIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1020));//想找人什么关系
                userInfo.languageIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1021));//语言
                userInfo.skillIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1022));//特殊才能
                userInfo.photoIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1023));//相册
                userInfo.petIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1024));//宠物
                userInfo.sportIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1025));//运动
                userInfo.musicIds = JsonUtil.getIntArray(jsonUser, String.valueOf(1026));//音乐
                userInfo.heightRange = JsonUtil.getIntValue(String.valueOf(1030), jsonUser);//身高范围
                userInfo.ageRange = JsonUtil.getIntValue(String.valueOf(1031), jsonUser);//年龄范围
                userInfo.isOnline = JsonUtil.getBooleanValue(String.valueOf(1032), jsonUser);//是否在线
                int salary = JsonUtil.getIntValue(String.valueOf(1016), jsonUser);//是否填写年收入
                // Any positive value becomes 1 and anything else becomes 0; for example, 8000
                // gives 1, and both 0 and -5 give 0.
                userInfo.salary = salary > 0 ? 1 : 0;
                userInfo.isFriend = JsonUtil.getBooleanValue(String.valueOf(1033), jsonUser);
                userInfo.nationality = JsonUtil.getStringValue(String.valueOf(1028), jsonUser);//国籍

                // This line runs only if nothing above threw a JSONException. A failure partway
                // through, such as getJSONObject meeting a list element that is not a JSON object,
                // skips this call and goes to the catch, so the view gets no partial profile.
                view.showUserInfo(userInfo);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.onRequestFailed();
        }
    }
}
