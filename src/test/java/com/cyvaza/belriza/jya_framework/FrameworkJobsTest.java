package com.cyvaza.belriza.jya_framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.browser.JY_WebBrowser;
import com.cyvaza.belriza.jya_features.TestApp;
import com.cyvaza.belriza.jya_features.feature.CupidShootActivity;
import com.cyvaza.belriza.jya_framework.advert.BillBoardLayout;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.feature.message.RedPacketChecker;
import com.cyvaza.belriza.jya_framework.im.NioSocketService;
import com.cyvaza.belriza.jya_framework.layer.dialog.StandardLayerDialog;
import com.cyvaza.belriza.jya_framework.presenters.black.IsBlackPresenter;
import com.cyvaza.belriza.jya_framework.presenters.black.IsBlackView;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_message.MessageTests;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.Store;
import syvelio.mage.socket.nio.NioSocket;
import syvelio.framework.activity.MageActivity;
import syvelio.framework.fragment.MageFragment;

/**
 * Framework jobs no screen test reaches: the red packet check (C48), adverts (C50), the block check
 * (C42), the upsell layer a jump names or the server gives (C53) and the IM heartbeat (C18).
 */
@RunWith(AppTestRunner.class)
public class FrameworkJobsTest {

    @Test
    public void redPacketCheckAnswersWhetherThePacketIsOpenForTheUser() throws Exception {
        TestApp.logIn("Penny", "f");
        MageActivity screen = Robolectric.buildActivity(MageActivity.class).setup().get();
        Store store = AppTestRunner.SERVER.getStore();
        List<Integer> answers = new CopyOnWriteArrayList<>();
        RedPacketChecker.RedPacketCallback callback = new RedPacketChecker.RedPacketCallback() {
            @Override
            public void onCheckResult(int open) {
                answers.add(open);
            }

            @Override
            public void onCheckFailed() {
                answers.add(-1);
            }
        };

        synchronized (store) {
            store.redPacketOpen = true;
        }
        new RedPacketChecker().checkRedPacketVisible(screen, callback);
        Wait.until(() -> answers.size() == 1);
        synchronized (store) {
            store.redPacketOpen = false;
        }
        new RedPacketChecker().checkRedPacketVisible(screen, callback);
        Wait.until(() -> answers.size() == 2);
        assertEquals(List.of(1, 0), answers);
    }

    @Test
    public void advertsOfASlotAreShownAndATapOpensTheirPage() throws Exception {
        TestApp.logIn("Adam", "m");
        Store store = AppTestRunner.SERVER.getStore();
        String page = AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp";
        synchronized (store) {
            store.adverts.put("Android_120101", new JSONArray().put(new JSONObject().put("showType", Advertisement.TYPE_TEXT)
                    .put("actionType", "www").put("content", "Party tonight").put("target", page).put("ad_id", "7")).toString());
        }
        BillBoardLayout board = board("Android_120101");
        MageActivity screen = (MageActivity) board.getContext();

        ArrayList<View> shown = new ArrayList<>();
        Wait.until(() -> {
            board.findViewsWithText(shown, "Party tonight", View.FIND_VIEWS_WITH_TEXT);
            return board.getVisibility() == View.VISIBLE && !shown.isEmpty();
        });
        View ad = shown.get(0);
        while (!ad.isClickable()) ad = (View) ad.getParent();
        ad.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(JY_WebBrowser.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
        // the click is reported and kept
        Wait.until(() -> {
            synchronized (store) {
                return String.valueOf(store.reports).contains("\"adid\":\"7\"");
            }
        });
    }

    @Test
    public void anAdOfAnUnknownKindBreaksNoSlotAndEachAdHasItsDot() throws Exception {
        TestApp.logIn("Abel", "m");
        Store store = AppTestRunner.SERVER.getStore();
        String page = AppTestRunner.SERVER.getBaseUrl() + "event/index.jsp";
        synchronized (store) {
            store.adverts.put("Android_120102", new JSONArray()
                    .put(new JSONObject().put("showType", 9).put("actionType", "www").put("target", page).put("ad_id", "8"))
                    .put(new JSONObject().put("showType", Advertisement.TYPE_TEXT).put("actionType", "www")
                            .put("content", "Brunch on Sunday").put("target", page).put("ad_id", "9")).toString());
        }
        BillBoardLayout board = board("Android_120102");

        Wait.until(() -> board.findViewById(R.id.indicator_layout) != null
                && ((ViewGroup) board.findViewById(R.id.indicator_layout)).getChildCount() == 2);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.VISIBLE, board.findViewById(R.id.indicator_layout).getVisibility());
    }

    /** An ad slot as a fragment's screen shows it, loading the slot's ads. */
    private static BillBoardLayout board(String slot) {
        MageActivity screen = Robolectric.buildActivity(MageActivity.class).setup().get();
        MageFragment host = new MageFragment();
        screen.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        BillBoardLayout board = new BillBoardLayout(screen);
        screen.setContentView(board);
        board.loadAdvert(host, slot);
        return board;
    }

    @Test
    public void blockCheckTellsABlockedUserFromAnother() throws Exception {
        Store.User me = TestApp.logIn("Bess", "f");
        Store.User blocked = TestApp.someone("Blocked Bob", "m");
        Store.User other = TestApp.someone("Other Otto", "m");
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.blocks.add(blocked.uid);
        }
        MageActivity screen = Robolectric.buildActivity(MageActivity.class).setup().get();

        assertEquals(1, isBlack(screen, blocked.uid));
        assertEquals(0, isBlack(screen, other.uid));
    }

    @Test
    public void aLayerJumpShowsTheUpsellLayerWhoseButtonOpensItsPage() throws Exception {
        TestApp.logIn("Lena", "f");
        MageActivity screen = Robolectric.buildActivity(MageActivity.class).setup().get();
        String pay = AppTestRunner.SERVER.getBaseUrl() + "payment/index.php?action=vip";
        // a jump as a paid gate's answer names it (the stand-in's gates name the pay page instead)
        JSONObject button = new JSONObject().put("title", "Become a member").put("cmd", 1)
                .put("params", new JSONObject().put("go", "jya_browser").put("link", new JSONObject().put("url", pay)).toString());
        JSONObject jump = new JSONObject().put("go", "150100").put("link", new JSONObject()
                .put("title", "Members only").put("desc", "Members read every message")
                .put("actions", new JSONArray().put(button).toString()));

        GoLinkUtil.processGoLink4(screen, jump);

        Dialog layer = ShadowDialog.getLatestDialog();
        assertTrue(layer instanceof StandardLayerDialog);
        assertTrue(layer.isShowing());
        assertEquals("Members only", ((TextView) layer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Members read every message", ((TextView) layer.findViewById(R.id.tv_content)).getText().toString());
        TextView become = layer.findViewById(R.id.tv_btn);
        assertEquals("Become a member", become.getText().toString());

        become.performClick();
        assertFalse(layer.isShowing());
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser", page.getComponent().getClassName());
        assertEquals(pay, page.getStringExtra("url"));
    }

    @Test
    public void aGeneralLayerJumpShowsTheServersMembersOnlyLayerWhoseButtonOpensThePayPage() throws Exception {
        Store.User me = TestApp.logIn("Gina", "f");
        CupidShootActivity screen = Robolectric.buildActivity(CupidShootActivity.class).setup().get();

        // "-999999" names no layer itself: the server is asked for the one of the target page
        GoLinkUtil.processGoLink4(screen, new JSONObject().put("go", "-999999").put("link", "5"));

        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof StandardLayerDialog);
        Dialog layer = ShadowDialog.getLatestDialog();
        assertTrue(layer.isShowing());
        assertEquals("Members only", ((TextView) layer.findViewById(R.id.tv_title)).getText().toString());
        layer.findViewById(R.id.tv_btn).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(JY_WebBrowser.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(AppTestRunner.SERVER.getBaseUrl() + "payment/index.php"));
        synchronized (AppTestRunner.SERVER.getStore()) {
            assertFalse(AppTestRunner.SERVER.getStore().paid(me));
        }

        // once paid, the server names no layer, and the one shown before is not shown again
        MessageTests.member(me);
        GoLinkUtil.processGoLink4(screen, new JSONObject().put("go", "-999999").put("link", "5"));
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertFalse(layer.isShowing());
        assertEquals(layer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void imHeartbeatIsAnsweredAndKeepsTheConnection() throws Exception {
        TestApp.logIn("Hedda", "f");
        // connected means logged in: the server accepted the app's auth frame (cmd 54, retcode 1)
        NioSocketService service = Robolectric.buildService(NioSocketService.class).create().get();
        service.actionConnect();
        Wait.until(() -> service.getClient().isConnected());
        Field field = NioSocket.class.getDeclaredField("session");
        field.setAccessible(true);
        IoSession session = (IoSession) field.get(service.getClient().getProtocolClient());

        // idle for a second instead of the app's minute: the heartbeat "h" goes out, and only the
        // server's answer to it, matching the app's expected response, sets the minute again
        session.getConfig().setIdleTime(IdleStatus.BOTH_IDLE, 1);
        Wait.until(() -> session.getConfig().getIdleTime(IdleStatus.BOTH_IDLE) == 60);
        assertTrue(service.getClient().isConnected());
        service.onDestroy();
    }

    /** The server's answer to the block check for the user, as the profile screen asks it. */
    private static int isBlack(MageActivity screen, String uid) {
        List<Integer> result = new CopyOnWriteArrayList<>();
        new IsBlackPresenter(new IsBlackView() {
            @Override
            public void onIsBlackResult(int isblack) {
                result.add(isblack);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void showToast(int stringResId, int toastType) {
            }

            @Override
            public void showToast(String message, int toastType) {
                throw new AssertionError(message);
            }

            @Override
            public String getStringRes(int resId) {
                return screen.getString(resId);
            }
        }).checkIsBlack(screen, uid);
        Wait.until(() -> !result.isEmpty());
        return result.get(0);
    }
}
