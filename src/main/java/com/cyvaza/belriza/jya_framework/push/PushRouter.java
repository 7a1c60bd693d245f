/*
 * Sends incoming push intents to notifiers by matching the intent's action against each notifier's
 * own action. A fixed list of four notifiers is built once in a static block and shared by the
 * single router instance. dispatch acts only when the "PUSH_NOTIFICATION" preference (default
 * true) is on and BroadcastUtil reports business hours. Every notifier whose action matches is
 * called, in list order.
 */
package com.cyvaza.belriza.jya_framework.push;

import android.content.Intent;

import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.notification.BaseNotifier;
import com.cyvaza.belriza.jya_framework.notification.ChatNotifier;
import com.cyvaza.belriza.jya_framework.notification.PushFirebaseNotifier;
import com.cyvaza.belriza.jya_framework.notification.PushMsgNotifier;
import com.cyvaza.belriza.jya_framework.notification.RemindDynamicNotifier;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class PushRouter {

    private static PushRouter instance;

    /**
     * Order of registration is the order of handling: if two notifiers shared an action, both
     * would run, ChatNotifier first.
     */
    private static final List<BaseNotifier> handlers = new ArrayList<>();

    static {
        handlers.add(new ChatNotifier());
        handlers.add(new PushMsgNotifier());
        handlers.add(new RemindDynamicNotifier());
        handlers.add(new PushFirebaseNotifier());
    }

    private PushRouter() {
    }

    public static PushRouter getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // routers.
        if (instance == null) {
            synchronized (PushRouter.class) {
                if (instance == null) {
                    instance = new PushRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the router, so concurrent pushes are handled one at a time.
     */
    public synchronized void dispatch(Intent intent) {

        if (SharedPrefsHelper.getCustomMatchContent("PUSH_NOTIFICATION", true) && BroadcastUtil.isWithinBusinessHours()) {
            String action = intent.getAction();
            // A null or empty action matches no notifier, so it is dropped before the loop.
            if (!StringUtils.isEmpty(action)) {
                for (BaseNotifier notifier : handlers) {
                    // Calling equals on the intent's action means a notifier returning a null
                    // action simply never matches.
                    if (action.equals(notifier.getAction())) {
                        notifier.handleIntent(intent);
                    }
                }
            }
        }
    }

}
