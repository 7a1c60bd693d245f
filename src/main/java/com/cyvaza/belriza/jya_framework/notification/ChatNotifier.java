/*
 * Shows a "message coming" notification for a chat message carried as a ChatInfo extra. It skips
 * acknowledged messages, system messages and date messages, shortens the sender's nickname to its
 * first word, and gives the target page a scheme_params of {"go":120101}.
 */
package com.cyvaza.belriza.jya_framework.notification;

import android.content.Intent;
import android.os.Bundle;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;

import java.util.Map;

public class ChatNotifier extends BaseNotifier {
    @Override
    public String getAction() {
        return "action.broadcast.notification.chat";
    }

    @Override
    public void handleIntent(Intent intent) {
        ChatInfo info = (ChatInfo) intent.getSerializableExtra("protocol");
        if (info.ack == 1) {
            return;
        }
        if ((info.type == ChatInfo.TYPE_SYSTEM)) {
            return;
        }
        String nickName = extractFirstWord(info.nickname);
        Bundle statictis = buildPushBundle(getContext(), "", "", "", "", "1", "1", "1", String.valueOf(122), info.type + "");
        // Date-type messages get a statistics bundle but no notification.
        if(info.type != ChatInfo.TYPE_DATE) {
            showNotification(null, String.format(getString(R.string.jy_framework_notification_coming_msg), nickName), info.fuid, 122, statictis);
        }
    }

    @Override
    protected void fillParams(int type, String fuid, Map<String, Object> params) {
        params.put("go", 120101);
    }

    private String extractFirstWord(String nickName) {
        // For example, "Anna Lee" gives "Anna" and a single word comes back whole, but a leading
        // space gives ["", "Anna"] and so an empty string.
        String[] words = nickName.split("\\s+"); // 按空格拆分
        if (words != null && words.length > 1) {
            return words[0]; // 返回第一个单词
        } else {
            return nickName; // 否则返回完整昵称
        }
    }
}
