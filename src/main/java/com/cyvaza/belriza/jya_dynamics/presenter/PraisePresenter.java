/*
 * Sends a praise or cancel-praise request for a dynamic or a comment and turns the reply into
 * DynamicPraiseCallback calls. Two entry points, one for an activity and one for a fragment, set
 * the toast context and a POST request bound to that owner, then share requestPraise, which adds
 * the parameters and sends. A retcode of 1 with an info object builds a DynamicPraiseBean for the
 * current user and passes it to ToPraiseOrCancleSuccess; other retcodes go to ToPraiseOrCancleFail
 * with the server msg. Network errors and token invalidation show resource toasts while a context
 * is set.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import android.content.Context;
import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.util.ResourceUtils;
import syvelio.framework.fragment.MageFragment;
import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “动态”点赞取消点赞的presenter层
 *
 */
public class PraisePresenter {

    // 请求praise相关参数的封装
    private PageRequest request;

    // 上下文对象，用于弹出Toast和获取文案
    private Context context;

    // listener对象，用来传递点赞结果给调用层
    private DynamicPraiseCallback listener;

    public PraisePresenter(DynamicPraiseCallback listener) {
        this.listener = listener;
    }

    /**
     * 点赞取消赞
     *
     * @param activity
     * @param dynamic_id 点赞对象的id
     * @param praiseType 点赞类型
     * @param status     点赞状态
     */

    public void praiseFromActivity(final MageActivity activity, String dynamic_id,
                                   int praiseType, int status, String zanUid, String dUid) {
        // The context is set before sending because the response handler reads it for toasts and
        // for the "just now" label.
        context = activity;
        request = RequestFactory.post().bind(activity);
        requestPraise(dynamic_id, praiseType, status, zanUid, dUid);
    }

    /**
     * 点赞取消赞
     *
     * @param fragment
     * @param dynamic_id 点赞对象的id
     * @param praiseType 点赞类型
     * @param status     点赞状态
     */
    public void praiseFromFragment(MageFragment fragment, String dynamic_id, int praiseType, int status, String zanUid, String dUid) {
        // getActivity() can return null for a detached fragment; then the toasts are skipped and
        // praiseTag falls back to the server's created_at.
        context = fragment.getActivity();
        request = RequestFactory.post()
                .bind(fragment);
        requestPraise(dynamic_id, praiseType, status, zanUid, dUid);
    }

    private void requestPraise(String dynamic_id, int praiseType, int status, String zanUid, String dUid) {
        // The request description is set here, so it is the same for both entry points; zanuid and
        // duid are passed exactly as given.
        request.setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("动态OR评论点赞、取消赞")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "fateshipwrite")
                .addParam("a", "zaninfo")
                .addParam("id", dynamic_id + "")
                .addParam("zantype", praiseType + "")
                .addParam("status", status + "")
                .addParam("zanuid", zanUid)
                .addParam("duid", dUid)
                .send(new ResponseHandler() {

                    @Override
                    public void onError(int errNo, String error) {
                        super.onError(errNo, error);

                        showToast(R.string.jy_framework_request_failed);
                    }

                    @Override
                    public void onResponse(HttpRequest session, String dataJson) {
                        try {
                            JSONObject json = new JSONObject(dataJson);
                            int retcode = json.optInt("retcode");
                            String msg = json.optString("msg");
                            // A missing retcode reads as 0 and is reported as a failure carrying
                            // the server msg.
                            if (retcode != 1) {
                                listener.ToPraiseOrCancleFail(msg);
                            } else {
                                JSONObject info;
                                // With retcode 1 but no info key, neither callback is called.
                                if (json.has("info")) {
                                    info = json.getJSONObject("info");
                                    DynamicPraiseBean praiseInfo = new DynamicPraiseBean();
                                    info.optString("id");

                                    // 刚刚
                                    if (context != null) {
                                        praiseInfo.praiseTag = ResourceUtils.getString(context, R.string.jya_dynamic_time_just_now);
                                    } else {
                                        praiseInfo.praiseTag = info.optString("created_at");
                                    }

                                    // City, avatar and name are read from the user object under
                                    // the keys 2, 3 and 221.
                                    JSONObject user = JsonUtil.getJsonObject(info, "user");
                                    praiseInfo.city = user.optString("2");
                                    praiseInfo.avatar = user.optString("3");
                                    praiseInfo.name = user.optString("221");

                                    // The uid comes from the local session rather than the reply,
                                    // so the bean always describes the current user.
                                    praiseInfo.uid = UserSession.getUserId();
                                    listener.ToPraiseOrCancleSuccess(msg, praiseInfo);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure, such as info not being an object, is only logged;
                            // no callback or toast follows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTokenInvalid(String msg) {
                        super.onTokenInvalid(msg);

                        showToast(R.string.jy_framework_page_bad_network);
                    }
                });
    }

    /**
     * The toast is skipped entirely when no context is held.
     */
    private void showToast(int resId) {
        if (context != null) {
            Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

}
