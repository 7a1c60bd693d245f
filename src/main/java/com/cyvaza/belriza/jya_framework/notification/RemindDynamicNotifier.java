/*
 * Shows a notification for a dynamic-reminder protocol. It is titled with the column title and
 * shows the reminder content, and the column type is recorded as the fuid.
 */
package com.cyvaza.belriza.jya_framework.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.sockets.protocols.CyvaZaRemindDynamicProtocol;

import java.util.Map;

public class RemindDynamicNotifier extends BaseNotifier {

    private CyvaZaRemindDynamicProtocol lastProtocol = null;
    private ReminderMessageBean reminderMessage;
    @Override
    public String getAction() {
        return "com.cyvaza.re.action.cyvaza.remind.dynamic";
    }

    @Override
    public void handleIntent(Intent intent) {
        CyvaZaRemindDynamicProtocol protocol = (CyvaZaRemindDynamicProtocol) intent.getSerializableExtra("protocol");
        // Stored before the null check, so it can hold null after an empty intent.
        lastProtocol = protocol;

        if (protocol == null || protocol.reminderMessage == null) {
            return;
        }
        reminderMessage = protocol.reminderMessage;
        Bundle statictis = buildPushBundle(getContext(), "", "", "", "", "1", "1", "1", "2017", "");

        // Notifies only when columnType is made of digits; for example, "12" passes and "a1" does
        // not.
        if (TextUtils.isDigitsOnly(reminderMessage.columnType)) {
            showNotification(reminderMessage.columnTitle, reminderMessage.content, reminderMessage.columnType, 2027, statictis);
        }
    }


    @Override
    protected void fillParams(int type, String fuid, Map<String, Object> params) {

    }
}
