/*
 * Builds and posts the send-message request. One of the two entry methods stores the recipient and
 * content, binds the shared PageRequest to an activity or fragment, and sets the API URL and
 * session token. It then calls sendMessage, which adds the routing and content parameters and
 * sends with the caller's handler. The request is created once in the constructor, and
 * BaseMessageSender makes a new MessageSender for every send.
 */
package com.cyvaza.belriza.jya_framework.feature.message;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.search.SimpleResultHandler;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

/**
 * 功能描述：发消息
 */
public class MessageSender {

    private PageRequest request;

    private SimpleResultHandler listener;

    private String toUserId;

    private String content;


    /**
     * @param listener 结果回调
     */
    public MessageSender(final SimpleResultHandler listener) {
        this.listener = listener;
        request = RequestFactory.post();
    }

    /**
     * 活动环境下使用的方法
     *
     * @param activity 活动对象
     * @param userId   对方的用户id
     * @param content  消息内容
     */
    public void sendByActivity(Activity activity, String userId, String content) {
        this.toUserId = userId;
        this.content = content;

        request.bind(activity);

        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("token", UserSession.getUid());

        sendMessage();
    }

    /**
     * 碎片环境下调用的方法
     *
     * @param fragment 碎片对象
     * @param userId   对方的用户id
     * @param content  消息内容
     */
    public void sendByFragment(Fragment fragment, String userId, String content) {
        this.toUserId = userId;
        this.content = content;

        request.bind(fragment);

        request.setUrl(ApiUrls.apiIndexUrl);
        request.addParam("token", UserSession.getUid());

        sendMessage();
    }

    /**
     * 执行最终发消息的方法
     */
    public void sendMessage() {
        // Expects the request to be already bound and given its URL and token by sendByActivity or
        // sendByFragment.
        request.addParam("to", toUserId);
        request.addParam("m", "foreign");
        request.addParam("c", "msg_control");
        request.addParam("a", "dosend");
        // Chooses the payload: non-empty content is sent as text with withtype 0. Otherwise a
        // greeting classify of 0 sends the saved greeting text with withtype 0, and any other
        // value sends withtype 1 with no content parameter.
        if (!StringUtils.isEmpty(content)) {
            request.addParam("withtype", "0");
            request.addParam("content", "" + content);
        } else {
            if (SharedPrefsHelper.getGreetingClassify() == 0) {
                request.addParam("withtype", "0");
                request.addParam("content", SharedPrefsHelper.getGreetingContent());
            } else {
                request.addParam("withtype", "1");
            }
        }
        request.send(listener);
    }
}
