/*
 * Wraps one message send to a single user: attaching an activity or fragment stores the host and
 * immediately calls send. Send builds a fresh MessageSender with a result handler and routes it
 * through whichever host is set. On success the handler records the recipient in CacheManager,
 * then calls onSendSucceeded; on token expiry it calls onSendFailed. Either way it shows the
 * server message as a short toast through the same host. Subclasses supply only the two hooks.
 */
package com.cyvaza.belriza.jya_framework.feature.message;

import android.widget.Toast;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;

import com.cyvaza.belriza.jya_framework.database.dao.CacheManager;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.search.SimpleResultHandler;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;

import org.json.JSONObject;

/**
 * 发消息base类
 */
public abstract class BaseMessageSender {

    /**
     * Every branch checks activity before fragment, so if both are attached the activity is used.
     */
    private MageActivity activity;

    private MageFragment fragment;

    private String toUserId;

    private String content = "";


    /**
     * 构造方法
     *
     * @param toUserId
     */
    public BaseMessageSender(String toUserId) {
        this.toUserId = toUserId;
        // Empty content makes MessageSender send the saved greeting, or a withtype of 1, instead
        // of text.
        this.content = "";
    }

    public BaseMessageSender(String toUserId, String content) {
        this.toUserId = toUserId;
        this.content = content;
    }

    /**
     * 关联到acttiity
     *
     * @param activity
     */
    public void attachActivity(MageActivity activity) {
        this.activity = activity;

        // Attaching triggers the send right away, and each later attach sends again.
        this.send();
    }

    public abstract void onSendSucceeded();

    public abstract void onSendFailed();


    /**
     * 执行发送消息事件
     */
    public void send() {
        MessageSender sender = new MessageSender(new SimpleResultHandler() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onStart(PageRequest request) {
                super.onStart(request);

            }

            @Override
            public void onJump(JSONObject dataObject) {
                if (activity != null) {
                    GoLinkUtil.processGoLink4(activity, dataObject);
                } else if (fragment != null) {
                    GoLinkUtil.processGoLink2(fragment, dataObject);
                }
            }

            @Override
            public void interceptTokenExpired(String msg) {
                onSendFailed();

                showMessage(msg);
            }

            @Override
            public void onSuccess(String msg) {
                // Records the recipient before the subclass hook runs.
                CacheManager.getInstance().insertIfAbsent(toUserId);

                onSendSucceeded();

                showMessage(msg);
            }
        });
        // With neither host attached, no request is made and no callback fires.
        if (activity != null) {
            sender.sendByActivity(activity, toUserId, content);
        } else if (fragment != null) {
            sender.sendByFragment(fragment, toUserId, content);
        }
    }

    /**
     * 关联到Fragment
     *
     * @param fragment
     */
    public void attachFragment(MageFragment fragment) {
        this.fragment = fragment;

        this.send();
    }

    /**
     * 显示消息
     *
     * @param msg
     */
    public void showMessage(String msg) {
        if (activity != null) {
            activity.showToast(msg, Toast.LENGTH_SHORT);
        } else if (fragment != null) {
            fragment.showToast(msg, Toast.LENGTH_SHORT);
        }
    }
}
