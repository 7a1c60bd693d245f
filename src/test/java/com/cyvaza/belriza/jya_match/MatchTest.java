package com.cyvaza.belriza.jya_match;

import static com.cyvaza.belriza.jya_features.TestApp.someone;
import static com.cyvaza.belriza.jya_features.TestApp.tap;
import static com.cyvaza.belriza.jya_features.TestApp.texts;
import static com.cyvaza.belriza.jya_features.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.jya_features.TestApp;
import com.cyvaza.belriza.jya_framework.config.ConfigFlags;
import com.cyvaza.belriza.jya_match.home.MatchFragment;
import com.cyvaza.belriza.jya_match.sayhi.SayHiActivity;
import com.cyvaza.belriza.jya_match.views.FollowHeartView;
import com.cyvaza.belriza.jya_match.views.internal.CardStackLayoutManager;
import com.cyvaza.belriza.jya_match.views.internal.CardStackView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import appserver.Store;

/** The match tab: the cards, likes and the match, the prompts while swiping, the sign-in check and saying hi. */
@RunWith(AppTestRunner.class)
public class MatchTest {

    private ActivityController<AppCompatActivity> home;

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The home screen with the match tab, told that the login finished as the main screen tells its tabs. */
    private MatchFragment openMatchTab() {
        ConfigFlags.isEnabled = false; // set by the main screen after a registration, not a login
        home = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MatchFragment match = new MatchFragment();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, match).commitNow();
        LocalBroadcastManager.getInstance(home.get())
                .sendBroadcast(new Intent("action_login_status").putExtra("login_status", true));
        return match;
    }

    /** The match list is kept for the app's life; the home screen going away clears it. */
    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    private static CardStackView cards(MatchFragment match) {
        return match.getView().findViewById(R.id.recycler_view);
    }

    private static View topCard(MatchFragment match) {
        return ((CardStackLayoutManager) cards(match).getLayoutManager()).getTopView();
    }

    private static String topName(MatchFragment match) {
        View card = topCard(match);
        return card == null ? null : ((TextView) card.findViewById(R.id.tv_name)).getText().toString();
    }

    /** A finger drags the top card sideways by the given share of the screen and lets go. */
    private static void swipe(MatchFragment match, float share) {
        CardStackView stack = cards(match);
        long t = SystemClock.uptimeMillis();
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + stack.getWidth() * share * i / 10, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + stack.getWidth() * share, y, 0));
        waitFor(() -> cards(match).getScrollState() == 0);
        // the card flies out or comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Dialog dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void cardsAreSkippedToTheLeftAndLikedToTheRight() throws Exception {
        Store.User me = TestApp.logIn("Max", "m");
        Store.User anna = someone("Anna", "f");
        Store.User bella = someone("Bella", "f");

        MatchFragment match = openMatchTab();
        waitFor(() -> "Bella".equals(topName(match)));
        assertTrue(texts(topCard(match)).stream().anyMatch(t -> t.contains("170 cm")));

        swipe(match, -0.6f);
        waitFor(() -> "Anna".equals(topName(match)));
        swipe(match, 0.6f);
        waitFor(() -> me.likes.contains(anna.uid));
        assertFalse(me.likes.contains(bella.uid));
    }

    @Test
    public void withoutAHeightTheStarSignFollowsTheAge() throws Exception {
        TestApp.logIn("Max", "m");
        Store.User cleo = someone("Cleo", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            Object attrs = Store.User.class.getField("attrs").get(cleo);
            attrs.getClass().getMethod("remove", String.class).invoke(attrs, "112");
        }

        MatchFragment match = openMatchTab();
        waitFor(() -> "Cleo".equals(topName(match)));
        String info = ((TextView) topCard(match).findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.matches("\\d+ years I \\S+"));
    }

    @Test
    public void theHeartOnACardLikesTheUser() throws Exception {
        Store.User me = TestApp.logIn("Ned", "m");
        Store.User cara = someone("Cara", "f");

        MatchFragment match = openMatchTab();
        waitFor(() -> "Cara".equals(topName(match)));
        ViewGroup card = (ViewGroup) topCard(match);
        card.findViewById(R.id.iv_follow).performClick();

        assertTrue(card.getChildAt(card.getChildCount() - 1) instanceof FollowHeartView);
        waitFor(() -> me.likes.contains(cara.uid));
        assertEquals("Cara", topName(match));
    }

    @Test
    public void likingSomeoneWhoLikesMeShowsTheMatchAndOpensTheChat() throws Exception {
        Store.User me = TestApp.logIn("Oscar", "m");
        Store.User dora = someone("Dora", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            dora.likes.add(me.uid);
        }
        MatchFragment match = openMatchTab();
        waitFor(() -> "Dora".equals(topName(match)));
        topCard(match).findViewById(R.id.iv_follow).performClick();

        waitFor(() -> dialogShowing() != null && dialogShowing().findViewById(R.id.home_match_commit) != null);
        Dialog matched = dialogShowing();
        assertTrue(texts(matched.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Dora")));
        matched.findViewById(R.id.home_match_commit).performClick();

        waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(dora.uid, chat.getStringExtra("uid"));
        assertFalse(matched.isShowing());
    }

    @Test
    public void theDailySignInIsCheckedAfterLogin() throws Exception {
        Store.User me = TestApp.logIn("Paul", "m");

        openMatchTab();
        waitFor(() -> dialogShowing() != null
                && texts(dialogShowing().getWindow().getDecorView()).contains(text(R.string.jya_sign_success_title)));
        assertTrue(me.signDays.contains(Store.today()));

        // its close mark shows and closes it; signed already today: the next login tells so
        ImageView close = dialogShowing().findViewById(R.id.home_sign_close);
        assertTrue(close.getDrawable() != null && close.getDrawable().getIntrinsicWidth() > 0);
        close.performClick();
        assertEquals(null, dialogShowing());
        LocalBroadcastManager.getInstance(home.get())
                .sendBroadcast(new Intent("action_login_status").putExtra("login_status", true));
        waitFor(() -> dialogShowing() != null
                && texts(dialogShowing().getWindow().getDecorView()).contains(text(R.string.jya_sign_provilege_know)));
    }

    @Test
    public void recommendedUsersAreGreetedOnceOnTheSecondOpeningOfTheDay() throws Exception {
        Store.User me = TestApp.logIn("Quinn", "m");
        Store.User eve = someone("Eve", "f");
        Store.User flo = someone("Flo", "f");

        MatchFragment first = openMatchTab();
        waitFor(() -> topName(first) != null);
        assertEquals(null, shadowOf(home.get()).getNextStartedActivity());
        home.pause().stop().destroy();

        openMatchTab();
        waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent sayHi = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SayHiActivity.class.getName(), sayHi.getComponent().getClassName());
        SayHiActivity grid = Robolectric.buildActivity(SayHiActivity.class, sayHi).setup().get();
        waitFor(() -> texts(grid.getWindow().getDecorView()).containsAll(Arrays.asList("Eve", "Flo")));

        tap(grid.getWindow().getDecorView(), "Eve");
        grid.findViewById(R.id.btn_say_hi).performClick();
        waitFor(grid::isFinishing);
        assertTrue(me.greeted.contains(flo.uid));
        assertFalse(me.greeted.contains(eve.uid));

        // Flo was greeted: she is not recommended again, and a second greeting is not sent
        int sent = AppTestRunner.SERVER.getStore().messages.size();
        org.json.JSONObject list = TestApp.call("leadnew", "leaderlist", "uid", me.uid);
        assertFalse(list.toString().contains("\"" + flo.uid + "\""));
        TestApp.call("msg_control", "dosendmore", "uid", me.uid, "to", "{\"0\":\"" + flo.uid + "\"}", "withtype", "0", "pay", "0");
        assertEquals(sent, AppTestRunner.SERVER.getStore().messages.size());
    }

    @Test
    public void afterFiveSwipesTheUploadPromptAndAfterTenTheProfilePromptComeUp() throws Exception {
        TestApp.logIn("Rick", "m");
        for (int i = 1; i <= 12; i++) someone("Card " + i, "f");

        MatchFragment match = openMatchTab();
        waitFor(() -> "Card 12".equals(topName(match)));
        for (int i = 0; i < 5; i++) swipe(match, -0.6f);
        waitFor(() -> "Card 7".equals(topName(match)));

        // the sixth swipe is held back: the card comes back and the upload prompt shows
        swipe(match, -0.6f);
        waitFor(() -> dialogShowing() != null && dialogShowing().findViewById(R.id.home_upload_commit) != null);
        assertEquals("Card 7", topName(match));
        dialogShowing().findViewById(R.id.home_upload_commit).performClick();
        assertEquals("ProfilePhotoActivity", routeOf(shadowOf(home.get()).getNextStartedActivity()));

        for (int i = 0; i < 5; i++) swipe(match, -0.6f);
        waitFor(() -> "Card 2".equals(topName(match)));
        swipe(match, -0.6f);
        waitFor(() -> dialogShowing() != null && dialogShowing().findViewById(R.id.home_complete_info_commit) != null);
        assertEquals("Card 2", topName(match));
        dialogShowing().findViewById(R.id.home_complete_info_commit).performClick();
        assertEquals("ProfileDetailActivity", routeOf(shadowOf(home.get()).getNextStartedActivity()));
    }

    private static String routeOf(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
