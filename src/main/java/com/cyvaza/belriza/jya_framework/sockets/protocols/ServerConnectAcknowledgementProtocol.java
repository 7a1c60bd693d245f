/*
 * Handles the server's connect acknowledgement in two independent steps. First it stores any
 * top-user list and announces it with a local broadcast. Then, when uid is present, it asks the
 * server over the push socket for the profiles of conversations that lack an avatar.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.sockets.presenters.PushSocketPresenter;
import com.cyvaza.belriza.jya_framework.sockets.request.RequestChatProfile;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.List;

import org.json.JSONObject;

public class ServerConnectAcknowledgementProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {
        Logger.log("Coder", "ServerConnectAcknowledgementProtocol.getResponseObj=" + jsonObject.toString());

        if (jsonObject.has("topusers")) {
            //写到sp里面，再发送本地广播通知
            Logger.log("Coder", "ServerConnectAcknowledgementProtocol.topusers");
            // The array is saved as its JSON text in shared preferences before the local broadcast
            // is sent, so anything reacting to the broadcast can already read the new list.
            String data = jsonObject.optJSONArray("topusers").toString();

            SharedPrefsHelper.setTopUser(data);
            BroadcastUtil.sendLocalBroadcast(new Intent("com.cyvaza.abroad.action.conversation.topuser"));

        }

        // Only the presence of uid matters here; its value is never read.
        if (jsonObject.has("uid")) {
            //上线后请求好友缺少的头像接口
            List<String> uidsWithoutAvatar = ConversationDao.getInstance().getUidsWithoutAvatar();
            // A null or empty list sends no request.
            if (uidsWithoutAvatar != null && uidsWithoutAvatar.size() > 0) {
                RequestChatProfile request = new RequestChatProfile();
                request.setUidsAndUnlock(uidsWithoutAvatar, 0);
                // The request is sent through the shared PushSocketPresenter instance.
                PushSocketPresenter.getInstance().sendData(request);
            }
        }

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "action.brocast.serviceconnect";
    }
}
