package com.cyvaza.belriza.jya_message;

import static com.cyvaza.belriza.jya_message.MessageTests.account;
import static com.cyvaza.belriza.jya_message.MessageTests.member;
import static com.cyvaza.belriza.jya_message.MessageTests.start;
import static com.cyvaza.belriza.jya_message.MessageTests.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.firebase.JYFirebaseMessagingService;
import com.cyvaza.belriza.jya_message.MessageTests.Peer;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import appserver.Store;

/** A message's notification: from the socket it leads to the conversations, from FCM to the chat. */
@RunWith(AppTestRunner.class)
public class ChatNotificationTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        MessageTests.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void aMessageNotificationLeadsToTheChat() throws Exception {
        localHourIs(12);
        NotificationManager notifications =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Store.User me = account("Ava", "f");
        member(me);
        try (Peer sam = new Peer(account("Sam", "m"))) {
            MainActivity main = start(me);
            // on another tab a message comes in over the socket: it is notified
            sam.send(me, 0, "Are you free tonight?", null);
            until(() -> shadowOf(notifications).getNotification(0) != null);
            Notification shown = shadowOf(notifications).getNotification(0);
            assertEquals("Sam sent you a message", shown.extras.getString(Notification.EXTRA_TEXT));

            // its tap opens the main screen on the conversations page (120101)
            shown.contentIntent.send();
            Intent opened = MessageTests.opened(main, MainActivity.class);
            assertEquals("{\"go\":120101}", opened.getStringExtra("scheme_params"));
            deliver(main, opened);
            Intent conversations = MessageTests.opened(main, MainActivity.class);
            assertEquals("120100", conversations.getStringExtra("subPage"));
            deliver(main, conversations);
            until(() -> main.getSupportFragmentManager().findFragmentByTag("message").isVisible());

            // a push from FCM names the chat itself
            Bundle push = new Bundle();
            push.putString("from", "100000000000");
            push.putString("gcm.n.e", "1");
            push.putString("gcm.n.title", "Sam");
            push.putString("gcm.n.body", "Are you free tonight?");
            push.putString("scheme_params", new JSONObject().put("go", "130200")
                    .put("link", new JSONObject().put("uid", sam.user.uid).toString()).toString());
            Robolectric.buildService(JYFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
            // (it takes the place of the notification shown before)
            until(() -> shadowOf(notifications).getNotification(0) != shown);
            shadowOf(notifications).getNotification(0).contentIntent.send();
            deliver(main, MessageTests.opened(main, MainActivity.class));
            assertEquals(sam.user.uid, MessageTests.opened(main, ChatActivity.class).getStringExtra("uid"));
        }
    }

    @Test
    public void aUserComingOnlineIsNotifiedToWhoAskedToBeReminded() throws Exception {
        localHourIs(12);
        NotificationManager notifications =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Store.User me = account("Ivy", "f");
        Store.User leo = account("Leo", "m");
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.remindOn.add(leo.uid);
        }
        start(me);
        try (Peer online = new Peer(leo)) {
            until(() -> shadowOf(notifications).getNotification(0) != null);
            assertEquals("Leo is online", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
        }
    }

    /** The running main screen gets the intent (it is a single task). */
    private static void deliver(MainActivity main, Intent intent) {
        MessageTests.newIntent(intent);
    }

    /** Moves the device's time zone so that the local time now is within the given hour. */
    private static void localHourIs(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 12) offset -= 24;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }
}
