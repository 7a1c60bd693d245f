package com.cyvaza.belriza.jya_framework.sockets.protocols;

import org.json.JSONObject;

public class VideoMatchSucProtocol extends SocketProtocol {

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        long uid = jsonObject.optLong("uid");
        int time = jsonObject.optInt("time");
        int videokey = jsonObject.optInt("videokey");
        int iscaller = jsonObject.optInt("iscaller");

        // 延迟 2.5 秒
        try {
            // Holds the calling thread for up to 2500 ms before returning. An interrupt only ends
            // the wait early.
            Thread.sleep(2500L);
        } catch (InterruptedException e) {

        }

        return this;
    }

    @Override
    public String getBroadcastAction() {
        return "com.cyvaza.re.action.random.video.success";
    }
}
