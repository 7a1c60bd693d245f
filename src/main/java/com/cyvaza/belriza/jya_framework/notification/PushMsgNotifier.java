/*
 * Turns a pushed socket protocol into a notification. Only AbsPushProtocol payloads produce one;
 * pushMsgInfo.extra becomes the text, and msgId becomes the fuid that the base class records. The
 * title is left null, so the app name is used.
 */
package com.cyvaza.belriza.jya_framework.notification;

import android.content.Intent;
import android.os.Bundle;

import com.cyvaza.belriza.jya_framework.bean.PushMsgInfo;
import com.cyvaza.belriza.jya_framework.sockets.protocols.AbsPushProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.OnlineMainProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.SocketProtocol;

import java.util.Map;

/**
 * 收到PushMsg后，本地生成通知
 */

public class PushMsgNotifier extends BaseNotifier {

    @Override
    public String getAction() {
        return "com.cyvaza.re.action.push_msg";
    }

    @Override
    public void handleIntent(Intent intent) {
        SocketProtocol info = (SocketProtocol) intent.getSerializableExtra("protocol");
        if (info instanceof AbsPushProtocol) {
            AbsPushProtocol protocol = (AbsPushProtocol) info;
            // An OnlineMainProtocol notifies only when its type is 1355, and then the fixed
            // pagecode "1355" is used.
            if (protocol instanceof OnlineMainProtocol) {
                PushMsgInfo pushMsgInfo = protocol.pushMsgInfo;
                if (pushMsgInfo != null && pushMsgInfo.type == 1355) {
                    Bundle statictis = buildPushBundle(getContext(), "", "", "", "", "1", "1", "1", "1355","");
                    showNotification(null, protocol.pushMsgInfo.extra, protocol.pushMsgInfo.msgId + "", protocol.pushMsgInfo.type, statictis);
                }
            } else {
                // Any other push protocol notifies for every type; extra is also stored as the
                // link, and the type is stored as the pagecode.
                if (protocol.pushMsgInfo != null) {
                    Bundle statictis = buildPushBundle(getContext(), "", protocol.pushMsgInfo.extra, "", "", "1", "1", "1", protocol.pushMsgInfo.type + "","");
                    showNotification(null, protocol.pushMsgInfo.extra, protocol.pushMsgInfo.msgId + "", protocol.pushMsgInfo.type, statictis);
                }
            }
        }
    }

    @Override
    protected void fillParams(int type, String fuid, Map<String, Object> params) {

    }

}
