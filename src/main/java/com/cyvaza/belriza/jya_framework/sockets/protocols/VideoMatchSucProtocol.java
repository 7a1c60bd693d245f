/*
 * Reads a video match result (uid, time, videokey and iscaller), pauses before returning itself,
 * and reports the random-video success action.
 */
package com.cyvaza.belriza.jya_framework.sockets.protocols;

import org.json.JSONObject;

public class VideoMatchSucProtocol extends SocketProtocol {

    public long uid;
    public int time;
    public int videokey;
    public int iscaller;

    @Override
    public SocketProtocol getResponseObj(JSONObject jsonObject) {

        // Missing keys give 0 from optLong and optInt.
        uid = jsonObject.optLong("uid");
        time = jsonObject.optInt("time");
        videokey = jsonObject.optInt("videokey");
        iscaller = jsonObject.optInt("iscaller");

        // 延迟 2.5 秒
        try {
            // The calling thread is blocked for 2500 ms here, so the caller gets the object back
            // only after the pause.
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
