/*
 * Base for notifiers that turn an incoming Intent into a system notification. Each subclass
 * supplies its broadcast action, unpacks the intent in handleIntent, and can add extras through
 * fillParams. showNotification records the fuid and turns fillParams output into a JSON
 * "scheme_params" extra. showLegacyNotification copies "scheme_params" from the given bundle and
 * starts a fresh task instead. Both builders apply the sound and vibration settings only for a
 * logged-in user, open the page registered under "100000", and post with notification id 0, so
 * each notification replaces the one shown before.
 */
package com.cyvaza.belriza.jya_framework.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import syvelio.mage.MageSdk;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.settings.prefs.PreferenceSoundPushSettings;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知接口
 */
public abstract class BaseNotifier {

    /**
     * Settings are read on every call, so a change takes effect with the next notification.
     */
    private PreferenceSoundPushSettings settings = new PreferenceSoundPushSettings();

    public abstract String getAction();

    public abstract void handleIntent(Intent intent);

    /**
     * Called from showNotification only; the entries put into params become keys of the
     * scheme_params JSON.
     */
    protected abstract void fillParams(int type, String fuid, Map<String, Object> params);

    protected void showNotification(String title, String content, String fuid, int type, Bundle statictis) {
        // A null or empty title falls back to the app name.
        if (StringUtils.isEmpty(title)){
            title = getString(R.string.app_name);
        }
        NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext(), "This Fate");
        // 仅对已登录用户按设置开启声音和振动
        if (UserSession.getUser() != null) {
            boolean sound = settings.isSound();
            boolean vibrat = settings.isVibration();
            // With sound and vibration on, the builder gets DEFAULT_ALL and the device also
            // vibrates for 1000 ms directly. With sound only, it gets lights and sound. With
            // vibration only, it gets lights and vibrate plus the direct vibration. With both off,
            // no defaults are set.
            if (sound && vibrat) {
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                Vibrator vb = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vb.vibrate(1000);
            } else {
                if (sound) {
                    mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                } else {
                    if (vibrat) {
                        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
                        Vibrator vb = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vb.vibrate(1000);
                    }
                }
            }

        }
        // The fuid is recorded before the notification is built.
        SharedPrefsHelper.pushNotification(fuid);
        Intent notifyIntent = new Intent();
        Page notificationPage = PageManager.getInstance().findPage("100000");
        notifyIntent.setClassName(getPackageName(), notificationPage.getClassName());

        JSONObject jsonObject = new JSONObject();
        Map<String, Object> paramsMap = new HashMap<>();
        // If the subclass adds nothing, no scheme_params extra is put on the intent.
        fillParams(type, fuid, paramsMap);

        if(paramsMap.size() != 0){
            try {
                Set<Map.Entry<String, Object>> entries = paramsMap.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    // A JSONException stops the loop, and the keys already put are still sent.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {}
            notifyIntent.putExtra("scheme_params", jsonObject.toString());
        }

        notifyIntent.putExtra("statictis", statictis);


        // The request code is always R.string.app_name, and intents differing only in extras
        // match, so FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its extras with
        // the newest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                R.string.app_name, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setSmallIcon(R.drawable.icon_notication_small)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content);
        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.cancel(R.string.app_name);

        // The fixed id 0 is shared with showLegacyNotification, so whichever one posts last
        // replaces the other.
        mNotificationManager.notify(0, notification);
    }


    /**
     * Uses the application context from MageSdk, so notifiers need no context of their own.
     */
    protected Context getContext() {
        return MageSdk.getInstance().getApplication();
    }


    protected String getString(int id) {
        return getContext().getString(id);
    }

    protected String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * statictis must not be null, since scheme_params is read from it; a missing key puts a null
     * extra.
     */
    protected void showLegacyNotification(String title, String content, Bundle statictis) {
        if (StringUtils.isEmpty(title)){
            title = getString(R.string.app_name);
        }

        NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext(), "This Fate");
        // 仅对已登录用户按设置开启声音和振动
        if (UserSession.getUser() != null) {
            boolean sound = settings.isSound();
            boolean vibrat = settings.isVibration();
            if (sound && vibrat) {
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                Vibrator vb = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vb.vibrate(1000);
            } else {
                if (sound) {
                    mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                } else {
                    if (vibrat) {
                        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
                        Vibrator vb = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        vb.vibrate(1000);
                    }
                }
            }

        }

        Intent notifyIntent = new Intent();
        Page notificationPage = PageManager.getInstance().findPage("100000");
        notifyIntent.setClassName(getPackageName(), notificationPage.getClassName());
        // Tapping the notification clears the existing task and starts the target page as its
        // root.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifyIntent.putExtra("scheme_params", statictis.getString("scheme_params"));

        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                R.string.app_name, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setSmallIcon(R.drawable.icon_notication_small)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(Notification.PRIORITY_DEFAULT);
        Logger.log("notification","创建通知消息");

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(0, notification);
        Logger.log("notification","展示通知消息");
    }

    /**
     * Packs the nine strings under fixed keys; pagecode is stored as "cmd". For example,
     * ChatNotifier passes "122" as pagecode and the chat type as msgtype.
     */
    protected Bundle buildPushBundle(Context _context, String go, String link, String title, String content, String isdisplay, String type, String pushtype, String pagecode, String msgtype) {
        Bundle statictis = new Bundle();
        statictis.putString("go", go);
        statictis.putString("link", link);
        statictis.putString("title", title);
        statictis.putString("content", content);
        statictis.putString("isdisplay", isdisplay);
        statictis.putString("type", type);
        statictis.putString("pushtype", pushtype);
        statictis.putString("cmd", pagecode);
        statictis.putString("msgtype", msgtype);
        return statictis;
    }

}
