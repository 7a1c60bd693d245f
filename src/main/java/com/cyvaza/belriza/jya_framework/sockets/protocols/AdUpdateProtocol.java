/*
 * Turns an update notice into local broadcasts: each integer in the contents array selects one of
 * four update actions, which are sent at once while parsing. The protocol itself carries no data
 * and reports an empty broadcast action, because its broadcasts have already gone out.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import android.content.Intent;

import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新通知，根据 "contents" 数组中的每个值发送对应的本地广播：
 * 1 广告
 * 2 服务
 * 3 网页
 * 4 任务
 */
public class AdUpdateProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        // A missing or non-array contents field yields null, so nothing is sent.
        JSONArray array = jsonObject.optJSONArray("contents");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // optInt gives 0 for non-numeric entries, and 0 matches no branch; duplicates
                // repeat the broadcast, so [1,1,4] sends the ad update twice and the task update
                // once.
                int content = array.optInt(i);
                //notify ad
                if (content == 1) {
                    BroadcastUtil.sendLocalBroadcast(new Intent("com.cyvaza.re.action.ad.update"));
                }
                //notify service
                else if (content == 2) {
                    BroadcastUtil.sendLocalBroadcast(new Intent("com.cyvaza.re.action.service.update"));
                } else if (content == 3) {
                    BroadcastUtil.sendLocalBroadcast(new Intent("com.cyvaza.re.action.web.update"));
                } else if (content == 4) {
                    BroadcastUtil.sendLocalBroadcast(new Intent("com.cyvaza.re.action.task.update"));
                }
            }
        }
        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "";
    }
}
