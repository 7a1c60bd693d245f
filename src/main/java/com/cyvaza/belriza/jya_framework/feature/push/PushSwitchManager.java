/*
 * Keeps the push-notification switches in step between a settings view, a preference-backed store
 * and the server. applyToView copies six flags from the store into the ProfileSettings listener,
 * and readFromView copies them from the listener back into the store. submitSettings encodes three
 * of those flags as server parameters, sends them with the push id and session uid, and hands the
 * raw response to the listener. buildSwitchValues reads only the store, so on-screen changes reach
 * a request only if readFromView ran first.
 */
package com.cyvaza.belriza.jya_framework.feature.push;

import android.app.Activity;
import android.content.Context;

import syvelio.mage.net.request.HttpRequest;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.settings.contract.ProfileSettings;
import com.cyvaza.belriza.jya_framework.settings.contract.SoundPushSettings;
import com.cyvaza.belriza.jya_framework.settings.prefs.PreferenceSoundPushSettings;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

/**
 * 推送开关管理器。
 */
public class PushSwitchManager {

    /**
     * The view side of the bridge; when null, applyToView and readFromView do nothing and submit
     * responses are not shown.
     */
    ProfileSettings listener;

    /**
     * Created in the constructor and the only source buildSwitchValues reads; readFromView is the
     * step that writes view state into it.
     */
    SoundPushSettings settings;

    /**
     * Shared base URL for both submit overloads; the module, controller and action travel as the
     * m, c and a parameters.
     */
    private String apiUrl = ApiUrls.apiHost + "appunit/index.php?";

    public PushSwitchManager(ProfileSettings listener) {
        this.listener = listener;
        this.settings = new PreferenceSoundPushSettings();
    }

    // 根据设置数据，计算要上传的后台开关参数
    private String[] buildSwitchValues() {

        // Result order is switch, viewflag, timetype; the first two codes are "1" when the flag is
        // on and "0" otherwise.
        String notify = settings.isPushNotification() ? "1" : "0";// 设为1：允许接收通知
        String shown = settings.isPushMessage() ? "1" : "0";// 设为1：允许屏幕显示
        String timetype = "";

        // 即时或勿扰任一开着，timetype=1，否则为0
        if (settings.isRealTimeDeliver() || settings.isDontDisturb()) {
            // This block settles only the case with both off ("0"); whenever at least one is on,
            // the chain below overwrites the value.
            timetype = "1";
        } else {
            timetype = "0";
        }

        // 根据用户自己的开关，产生timetype的值。
        if (settings.isRealTimeDeliver() && settings.isDontDisturb()) {
            // Worked cases: both on gives "3", real-time only gives "2", do-not-disturb only gives
            // "1", both off stays "0" from the block above.
            timetype = "3";         // 即时与勿扰都开着，timetype=3
        } else if (settings.isRealTimeDeliver() && !settings.isDontDisturb()) {
            timetype = "2";         // 仅即时开着，timetype=2
        } else if (!settings.isRealTimeDeliver() && settings.isDontDisturb()) {
            timetype = "1";         // 仅勿扰开着，timetype=1
        }

        // The index order must match the reads in submitSettings: values[0] is switch, values[1]
        // viewflag, values[2] timetype.
        return new String[]{notify, shown, timetype};
    }

    public void applyToView() {

        if (listener == null) {
            return;
        }

        // Sound and vibration are copied here and in readFromView, but buildSwitchValues does not
        // send them.
        listener.setPushNotification(settings.isPushNotification());
        listener.setPushMessage(settings.isPushMessage());
        listener.setRealTimeDeliver(settings.isRealTimeDeliver());
        listener.setDontDisturb(settings.isDontDisturb());
        listener.setSound(settings.isSound());
        listener.setVibration(settings.isVibration());
    }

    public void readFromView() {

        if (listener == null) {
            return;
        }

        settings.setPushNotification(listener.isPushNotification());
        settings.setPushMessage(listener.isPushMessage());
        settings.setRealTimeDeliver(listener.isRealTimeDeliver());
        settings.setDontDisturb(listener.isDontDisturb());
        settings.setSound(listener.isSound());
        settings.setVibration(listener.isVibration());
    }

    /**
     * 設置情况
     */
    public void submitSettings(Activity activity) {

        // Uses the push id kept by SharedPrefsHelper as the pushid parameter.
        submitSettings(activity, SharedPrefsHelper.getGooglePushId());
    }

    /**
     * 設置情况
     */
    public void submitSettings(Activity activity, String androidId) {

        // Values come from the store at call time, so unsaved view changes are not included unless
        // readFromView ran before.
        String[] values = buildSwitchValues();
        // The request is bound to the activity before any parameters are added.
        PageRequest request = RequestFactory.get().bindActivity(activity);

        request.setUrl(apiUrl)
                .setRequestDesc("提交设置开关信息")
                .addParam("pushid", androidId)
                .addParam("token", UserSession.getUid())
                .addParam("switch", values[0])
                .addParam("viewflag", values[1])
                .addParam("timetype", values[2])
                .addParam("m", "foreign")
                .addParam("c", "setreminders")
                .addParam("a", "savereminders")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        // The listener is checked when the response arrives, not when the request
                        // is sent.
                        if (listener != null) {
                            listener.showSubmitResult(response);
                        }
                    }
                });
    }

    /**
     * 設置情况
     */
    public void submitSettings(Context context, String androidId) {

        // Sends the same parameters as the activity overload; only the binding differs, through
        // bind with a plain Context.
        String[] values = buildSwitchValues();
        HttpRequest request = RequestFactory.get();
        request.bind(context);

        ((PageRequest) request).setUrl(apiUrl)
                .setRequestDesc("提交设置开关信息")
                .addParam("pushid", androidId)
                .addParam("token", UserSession.getUid())
                .addParam("switch", values[0])
                .addParam("viewflag", values[1])
                .addParam("timetype", values[2])
                .addParam("m", "foreign")
                .addParam("c", "setreminders")
                .addParam("a", "savereminders")
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        // Same null check as the activity overload, made when the response
                        // arrives.
                        if (listener != null) {
                            listener.showSubmitResult(response);
                        }
                    }
                });
    }

}
