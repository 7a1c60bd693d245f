/*
 * Holds one push message as public, serializable fields and sorts by time with the newest first;
 * only msgId also has a getter.
 */
package com.cyvaza.belriza.jya_framework.bean;

import java.io.Serializable;

public class PushMsgInfo implements Comparable<PushMsgInfo>, Serializable {

    public String title;

    public String content;

    public String url;

    public int type;

    public long msgId;

    public long time;

    public String extra;

    public long getMsgId() {
        return msgId;
    }

    @Override
    public int compareTo(PushMsgInfo pushMsgInfo) {
        if (time > pushMsgInfo.time) {
            return -1;
        } else if (time < pushMsgInfo.time) {
            return 1;
        } else {
            return 0;
        }
    }

}
