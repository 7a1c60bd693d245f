/*
 * Sends a follow request for one target user and reports the outcome to a FollowView. Each entry
 * point records the calling Activity or Fragment and the target id, builds a fresh POST request
 * bound to that caller, then sends it. The response handler switches the view's loading state and
 * parses the reply. On success it notifies the view and posts the target id on the event bus.
 * Toasts use a Context resolved from whichever caller was recorded.
 */
package com.cyvaza.belriza.jya_framework.attention;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.utils.JsonUtil;

import syvelio.mage.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 描述：关注用户的主持者
 */
public class FollowPresenter {

    /**
     * 成员
     */
    private PageRequest request;// 需要用到的一个请求类


    /**
     * 视图层
     */
    private FollowView view;


    /**
     * 构造方法
     */
    public FollowPresenter(FollowView view) {
        // Held for the presenter's lifetime; every network callback reports through it.
        this.view = view;
    }


    /**
     * 发送关注请求
     */
    private void sendFollowRequest(String touid) {
        // 构造请求
        request
                .setRequestDesc("添加关注")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign")
                .addParam("c", "attentioncontrol")
                .addParam("a", "addattention")
                .addParam("token", UserSession.getUid())
                .addParam("touid", touid)
                // 执行网络请求
                .send(new ResponseHandler() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);
                        // Loading starts when the request starts, and onFinish hides it again.
                        view.needShowLoading();
                    }

                    @Override
                    public void onResponse(HttpRequest request, String response) {

                        // 处理关注响应
                        handleFollowResponse(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Transport failures get the generic bad-network string, not a server
                        // message.
                        Toast.makeText(getContext(), R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * 关注用户
     *
     * @param activity Activity
     * @param touid    被关注者的Uid
     */
    private Activity activity;

    public void followFromActivity(Activity activity, String touid) {
        this.activity = activity;
        // Saved for handleFollowResponse, which posts this id once the server confirms the follow.
        this.targetId = touid;
        // The request field must be assigned before sendFollowRequest runs, because that method
        // builds on it without creating one.
        request = RequestFactory.post().bind(activity);
        sendFollowRequest(touid);
    }

    /**
     * 关注用户
     *
     * @param fragment Fragment
     * @param touid    被关注者的Uid
     */

    private Fragment fragment;

    public void followFromFragment(Fragment fragment, String touid) {
        this.fragment = fragment;
        this.targetId = touid;
        // Same order as the Activity path: record the caller, bind a new request, then send.
        request = RequestFactory.post().bind(fragment);
        sendFollowRequest(touid);
    }


    /**
     * 得到当前的Context
     */   private Context context;
    /**
     * Activity is checked last, so it wins when both callers were recorded. Neither field is
     * cleared, so after one Activity call, later Fragment calls still toast on that Activity. A
     * detached fragment returns null here.
     */
    private Context getContext() {
        Context currentContext = context;
        if (fragment != null) {
            currentContext = fragment.getContext();
        }
        if (activity != null) {
            currentContext = activity;
        }
        return currentContext;
    }


    /**
     * 处理关注响应
     */
    private String targetId;

    /**
     * Only retcode 1 notifies the view and posts the event. For any other code the server message
     * is still shown. If the JSON fails to parse, the network error toast is shown.
     */
    private void handleFollowResponse(String response) {
        try {
            // A body that is not a JSON object throws here and ends in the bad-network toast.
            JSONObject object = new JSONObject(response);
            int retcode = JsonUtil.getIntValue("retcode", object);
            String msg = JsonUtil.getStringValue("msg", object);

            // 如果返回成功
            if (retcode == 1) {
                // 告诉视图层请求成功
                view.onFollowSuccess();
                //发送数据到页面
                EventBus.getDefault().post(targetId, "com.cyvaza.abroad.follow.sb");
            }

            // Shown for every parsed reply, so the server message also appears on success, after
            // the view and event-bus notifications.
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG).show();
        }
    }
}
