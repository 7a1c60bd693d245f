package com.cyvaza.belriza.jya_message;

import static com.cyvaza.belriza.jya_message.ConversationListTest.conversations;
import static com.cyvaza.belriza.jya_message.ConversationListTest.row;
import static com.cyvaza.belriza.jya_message.MessageTests.account;
import static com.cyvaza.belriza.jya_message.MessageTests.api;
import static com.cyvaza.belriza.jya_message.MessageTests.start;
import static com.cyvaza.belriza.jya_message.MessageTests.texts;
import static com.cyvaza.belriza.jya_message.MessageTests.until;
import static com.cyvaza.belriza.jya_message.MessageTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.browser.JY_JS_Pay;
import com.cyvaza.belriza.browser.JY_WebBrowser;
import com.cyvaza.belriza.browser.PaidBillingService;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.pay.PayActivity;
import com.cyvaza.belriza.jya_message.MessageTests.Peer;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListAActivity;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListBActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appserver.Store;

/** M8 the reminder row and its lists, M3 a locked conversation opened after paying. */
@RunWith(AppTestRunner.class)
public class ReminderAndUnlockTest {

    @After
    public void tearDown() {
        MessageTests.stop();
    }

    @Test
    public void postsOfFollowedUsersShowAsRemindersAndCatchUpAfterARestart() throws Exception {
        Store.User me = account("Zoe", "f");
        Store.User art = account("Art", "m");
        api(me, "attentioncontrol", "addattention", "touid", art.uid);
        MainActivity main = start(me);
        main.selectTab("120100");
        RecyclerView list = conversations(main).getRecyclerView();
        api(art, "fateshipwrite", "publish", "message", "Sunset at the pier");
        until(() -> texts(list).containsAll(java.util.Arrays.asList("Reminders", "Sunset at the pier")));

        row(list, "Reminders").performClick();
        Intent columns = MessageTests.opened(main, CyvazaReminderListAActivity.class);
        until(() -> ConversationDao.getInstance().getByItemType(-1).unReadNum == 0);
        Activity a = Robolectric.buildActivity(CyvazaReminderListAActivity.class, columns).setup().get();
        until(() -> withText(a.getWindow().getDecorView(), "Art") != null);
        MessageTests.tap(withText(a.getWindow().getDecorView(), "Art"));
        Intent column = MessageTests.opened(a, CyvazaReminderListBActivity.class);
        Activity b = Robolectric.buildActivity(CyvazaReminderListBActivity.class, column).setup().get();
        until(() -> texts(b.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Art posted", "Sunset at the pier")));

        // Art posts again while the app is closed: on the next start the reminder row catches up
        MessageTests.stop();
        Thread.sleep(1100);
        api(art, "fateshipwrite", "publish", "message", "Morning run");
        MainActivity again = start(me);
        again.selectTab("120100");
        RecyclerView list2 = conversations(again).getRecyclerView();
        until(() -> texts(list2).contains("Morning run"));
        assertEquals(1, ConversationDao.getInstance().getByItemType(-1).unReadNum);
    }

    @Test
    public void aLockedConversationAsksToPayAndOpensAfterThePurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PaidBillingService billing = new PaidBillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
        Store.User me = account("Kay", "f");
        try (Peer leo = new Peer(account("Leo", "m"))) {
            leo.send(me, 0, "Hello Kay", null);
            MainActivity main = start(me);
            main.selectTab("120100");
            RecyclerView list = conversations(main).getRecyclerView();
            until(() -> texts(list).contains("Locked message, tap to unlock"));

            // not paid: the server's answer opens the pay page
            row(list, "Leo").performClick();
            Intent payPage = MessageTests.opened(main, JY_WebBrowser.class);
            assertTrue(payPage.getStringExtra("url"), payPage.getStringExtra("url").contains("payment/index.php"));

            // the user buys on the pay page; Play (switched to paid by this test) takes the money
            JY_WebBrowser browser = Robolectric.buildActivity(JY_WebBrowser.class, payPage).setup().get();
            String url = shadowOf((WebView) browser.findViewById(com.cyvaza.belriza.browser.R.id.web_view)).getLastLoadedUrl();
            Matcher button = Pattern.compile("JYPay\\.purchase\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)").matcher(fetch(url));
            assertTrue(button.find());
            ((JY_JS_Pay.JYPay) shadowOf((WebView) browser.findViewById(com.cyvaza.belriza.browser.R.id.web_view))
                    .getJavascriptInterface("JYPay")).purchase(new JSONArray("[" + button.group(1) + "]").getString(0));
            Intent[] payScreen = new Intent[1];
            until(() -> {
                for (org.robolectric.shadows.ShadowActivity.IntentForResult i;
                     payScreen[0] == null && (i = shadowOf(browser).getNextStartedActivityForResult()) != null; ) {
                    if (PayActivity.class.getName().equals(i.intent.getComponent().getClassName())) payScreen[0] = i.intent;
                }
                return payScreen[0] != null;
            });
            PayActivity pay = Robolectric.buildActivity(PayActivity.class, payScreen[0]).setup().get();
            until(() -> shadowOf(pay).getLastIntentSenderRequest() != null);
            shadowOf(pay).callOnActivityResult(10001, Activity.RESULT_OK, billing.paidResult());
            until(pay::isFinishing);

            // back on the message tab the conversation is unlocked and the chat opens
            MessageTests.backToMain();
            Intent chat = MessageTests.opened(main, ChatActivity.class);
            assertEquals(leo.user.uid, chat.getStringExtra("uid"));
            assertTrue(!ConversationDao.getInstance().getByUid(leo.user.uid).isLock);
        }
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
