/*
 * Removes a follow in the same way the follow flow adds one. An entry point records the Activity
 * or Fragment and the target id, binds a new POST request to it, and sends the delete action.
 * Callbacks drive an UnfollowView's loading state. A reply with retcode 1 triggers
 * onUnfollowSuccess and an event-bus post of the target id under the unfollow tag. Toasts resolve
 * their Context from the recorded caller.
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

public class UnfollowPresenter {

    //需要用到的一个请求类
    private PageRequest request;


    private UnfollowView view;


    public UnfollowPresenter(UnfollowView view) {
        this.view = view;
    }
    /**
     * 发送取消请求
     */
    private void sendUnfollowRequest(String touid) {

        // Uses the request that the calling entry point assigned just before this call.
        request
                .setRequestDesc("取消关注")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign")
                .addParam("c", "attentioncontrol")
                .addParam("a", "delattention")
                .addParam("token", UserSession.getUid())
                .addParam("touid", touid)
                .send(new ResponseHandler() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);
                        // Paired with hideLoading in onFinish.
                        view.needShowLoading();
                    }

                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        // Parsing, toasts and success handling all happen in
                        // handleUnfollowResponse.
                        handleUnfollowResponse(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideLoading();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Network failures show the generic string resource rather than a server
                        // message.
                        Toast.makeText(getContext(), R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private Activity activity;
    public void unfollowFromActivity(Activity activity, String touid) {
        this.activity = activity;
        // Stored so the success branch can post which user was unfollowed.
        this.targetId = touid;
        // A new request is bound on every call, so each unfollow uses its own request object.
        request = RequestFactory.post().bind(activity);
        sendUnfollowRequest(touid);
    }

    private Fragment fragment;
    public void unfollowFromFragment(Fragment fragment, String touid) {
        this.fragment = fragment;
        this.targetId = touid;
        request = RequestFactory.post().bind(fragment);
        sendUnfollowRequest(touid);
    }


    /**
     * 得到当前的Context
     */   private Context context;
    /**
     * Activity takes precedence because it is checked last. A Fragment supplies the Context only
     * when no Activity was ever recorded, and it returns null if detached.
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
     * 处理取消关注响应
     */
    private String targetId;

    /**
     * Only retcode 1 calls onUnfollowSuccess and posts the unfollow event. A toast follows for
     * every parsed response, success or not.
     */
    private void handleUnfollowResponse(String response) {
        try {
            // Bodies that are not JSON throw JSONException and end in the bad-network toast.
            JSONObject object = new JSONObject(response);
            int retcode = JsonUtil.getIntValue("retcode", object);
            String msg = JsonUtil.getStringValue("msg", object);

            // 如果返回成功
            if (retcode == 1) {
                // 告诉视图层请求成功
                view.onUnfollowSuccess();
                //发送数据到页面
                EventBus.getDefault().post(targetId, "com.cyvaza.abroad.unfollow.sb");
            }

            // Runs whether or not retcode was 1 and shows the server's msg.
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.jy_framework_page_bad_network, Toast.LENGTH_LONG).show();
        }
    }



}
