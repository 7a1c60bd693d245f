package com.cyvaza.belriza.jya_features;

import static com.cyvaza.belriza.jya_features.TestApp.open;
import static com.cyvaza.belriza.jya_features.TestApp.someone;
import static com.cyvaza.belriza.jya_features.TestApp.tap;
import static com.cyvaza.belriza.jya_features.TestApp.texts;
import static com.cyvaza.belriza.jya_features.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.jya_features.feature.AdmirerActivity;
import com.cyvaza.belriza.jya_features.feature.BlockedActivity;
import com.cyvaza.belriza.jya_features.feature.CupidShootActivity;
import com.cyvaza.belriza.jya_features.feature.FocuserActivity;
import com.cyvaza.belriza.jya_features.feature.NoticerActivity;
import com.cyvaza.belriza.jya_features.feature.WhoLikeHimActivity;
import com.cyvaza.belriza.jya_features.seen.SeenListActivity;
import com.syvelio.ui.template.list.ListTemplateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.Store;
import syvelio.framework.refresh2.SmartRefreshLayout;
import syvelio.framework.refresh2.constant.RefreshState;
import syvelio.mage.jump.route.RouteIntentBuilder;

/** The features menu and the lists behind it: visitors, likes, fans, follows, Cupid's arrow, blocked users. */
@RunWith(AppTestRunner.class)
public class FeaturesTest {

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static List<String> onScreen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static boolean shows(Activity activity, String text) {
        return onScreen(activity).contains(text);
    }

    /** A second goes by: a tap less than 800 ms after the last one is not taken. */
    private static void aMomentLater() throws InterruptedException {
        Thread.sleep(1000);
    }

    @Test
    public void theMenuListsTheFeaturesAndOpensTheChosenOne() {
        Activity menu = Robolectric.buildActivity(FeaturesActivity.class).setup().get();

        assertTrue(onScreen(menu).containsAll(Arrays.asList(text(R.string.jya_features_visitor),
                text(R.string.jya_features_admirer), text(R.string.jya_features_notice),
                text(R.string.jya_features_focus), text(R.string.jya_features_cupid))));
        tap(menu.getWindow().getDecorView(), text(R.string.jya_features_focus));
        assertEquals(FocuserActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whoVisitedMeIsForMembersAndShowsTheVisitor() throws Exception {
        Store.User me = TestApp.logIn("Vera", "f");
        Store.User alice = someone("Alice", "m");
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.visitors.put(alice.uid, System.currentTimeMillis());
        }
        SeenListActivity unpaid = open(RouteIntentBuilder.create(100500), SeenListActivity.class);
        waitFor(() -> shadowOf(unpaid).peekNextStartedActivity() != null);
        assertFalse(shows(unpaid, "Alice"));

        TestApp.pay();
        SeenListActivity visits = open(RouteIntentBuilder.create(100500), SeenListActivity.class);
        tap(visits.getWindow().getDecorView(), text(R.string.jya_features_visitor));
        waitFor(() -> shows(visits, "Alice"));
        assertTrue(onScreen(visits).stream().anyMatch(t -> t.contains("170 cm | Capricorn")));
        assertTrue(onScreen(visits).stream().anyMatch(t -> t.startsWith(text(R.string.jya_visitor) + "20")));
    }

    @Test
    public void whomIViewedListsTheProfilesILookedAtAndRefreshesFromTheTop() throws Exception {
        Store.User me = TestApp.logIn("Walt", "m");
        Store.User bea = someone("Bea", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            bea.visitors.put(me.uid, System.currentTimeMillis());
        }
        SeenListActivity seen = open(RouteIntentBuilder.create(100500), SeenListActivity.class);
        waitFor(() -> shows(seen, "Bea"));
        assertTrue(onScreen(seen).stream().anyMatch(t -> t.startsWith(text(R.string.jya_i_visit) + "20")));

        // a profile looked at later shows after a pull to refresh, and the refresh ends
        Store.User cleo = someone("Cleo", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            cleo.visitors.put(me.uid, System.currentTimeMillis() + 1000);
        }
        SmartRefreshLayout pull = seen.getWindow().getDecorView().findViewById(com.syvelio.ui.R.id.smart_refresh);
        pull.autoRefresh();
        waitFor(() -> shows(seen, "Cleo") && pull.getState() == RefreshState.None);
    }

    @Test
    public void admirersAndWhoLikesHimShowTheUsersWhoLike() throws Exception {
        Store.User me = TestApp.logIn("Xena", "f");
        Store.User carl = someone("Carl", "m");
        Store.User dan = someone("Dan", "m");
        Store.User eric = someone("Eric", "m");
        synchronized (AppTestRunner.SERVER.getStore()) {
            carl.likes.add(me.uid);
            dan.likes.add(eric.uid);
        }
        TestApp.pay();

        AdmirerActivity record = open(RouteIntentBuilder.create(100600), AdmirerActivity.class);
        tap(record.getWindow().getDecorView(), text(R.string.jya_features_admirer));
        waitFor(() -> shows(record, "Carl"));
        // his row opens his profile
        tap(record.getWindow().getDecorView(), "Carl");
        Intent profile = shadowOf(record).getNextStartedActivity();
        assertEquals("com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity", profile.getComponent().getClassName());
        assertEquals(carl.uid, profile.getStringExtra("toUid"));

        Activity hisAdmirers = Robolectric.buildActivity(WhoLikeHimActivity.class,
                new Intent().putExtra("uid", eric.uid).putExtra("qsex", "m")).setup().get();
        waitFor(() -> shows(hisAdmirers, "Dan"));
        assertFalse(shows(hisAdmirers, "Carl"));
        assertTrue(shows(hisAdmirers, text(R.string.jya_no_name_001)));

        // one more who likes him shows after a pull to refresh, and the refresh ends
        Store.User fred = someone("Fred", "m");
        synchronized (AppTestRunner.SERVER.getStore()) {
            fred.likes.add(eric.uid);
        }
        SmartRefreshLayout pull = hisAdmirers.getWindow().getDecorView().findViewById(com.syvelio.ui.R.id.smart_refresh);
        pull.autoRefresh();
        waitFor(() -> shows(hisAdmirers, "Fred") && pull.getState() == RefreshState.None);
    }

    @Test
    public void whomILikeListsThemAndOpensTheProfile() throws Exception {
        Store.User me = TestApp.logIn("Yves", "m");
        Store.User fay = someone("Fay", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.likes.add(fay.uid);
        }
        AdmirerActivity record = open(RouteIntentBuilder.create(100600), AdmirerActivity.class);
        waitFor(() -> shows(record, "Fay"));
        assertTrue(onScreen(record).stream().anyMatch(t -> t.contains("170 cm | Capricorn")));

        tap(record.getWindow().getDecorView(), "Fay");
        Intent profile;
        while ((profile = shadowOf(record).getNextStartedActivity()) != null && !profile.hasExtra("toUid")) {
            // the pay page the admirers tab opened for this unpaid user
        }
        assertEquals(fay.uid, profile.getStringExtra("toUid"));
    }

    @Test
    public void myFansCanBeFollowedBackAndHisFansAreListed() throws Exception {
        Store.User me = TestApp.logIn("Zack", "m");
        Store.User gina = someone("Gina", "f");
        Store.User hank = someone("Hank", "m");
        Store.User ivy = someone("Ivy", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            gina.follows.add(me.uid);
            ivy.follows.add(hank.uid);
        }
        FocuserActivity fans = open(RouteIntentBuilder.create(100800), FocuserActivity.class);
        waitFor(() -> shows(fans, "Gina"));
        tap(fans.getWindow().getDecorView(), text(R.string.jya_user_follow));
        waitFor(() -> shows(fans, text(R.string.jya_user_followed)));
        assertTrue(me.follows.contains(gina.uid));

        FocuserActivity hisFans = open(RouteIntentBuilder.create(100800).putExtra("uid", hank.uid).putExtra("qsex", "m"),
                FocuserActivity.class);
        waitFor(() -> shows(hisFans, "Ivy"));
        assertTrue(shows(hisFans, text(R.string.jya_fans_his)));
        assertFalse(shows(hisFans, "Gina"));
    }

    @Test
    public void peopleIFollowCanBeUnfollowedAndWhomHeFollowsIsListed() throws Exception {
        Store.User me = TestApp.logIn("Adam", "m");
        Store.User jane = someone("Jane", "f");
        Store.User kurt = someone("Kurt", "m");
        Store.User lola = someone("Lola", "f");
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.follows.add(jane.uid);
            kurt.follows.add(lola.uid);
        }
        NoticerActivity follows = open(RouteIntentBuilder.create(100700), NoticerActivity.class);
        waitFor(() -> shows(follows, "Jane") && shows(follows, text(R.string.jya_user_followed)));
        tap(follows.getWindow().getDecorView(), text(R.string.jya_user_followed));
        waitFor(() -> shows(follows, text(R.string.jya_user_follow)));
        assertFalse(me.follows.contains(jane.uid));

        NoticerActivity hisFollows = open(RouteIntentBuilder.create(100700).putExtra("uid", kurt.uid).putExtra("qsex", "m"),
                NoticerActivity.class);
        waitFor(() -> shows(hisFollows, "Lola"));
        assertFalse(shows(hisFollows, "Jane"));
    }

    @Test
    public void cupidsArrowIsForMembersAndThenGreetsRecommendedUsersOnceADay() throws Exception {
        Store.User me = TestApp.logIn("Brad", "m");
        Store.User mia = someone("Mia", "f");
        CupidShootActivity cupid = open(RouteIntentBuilder.create(100900), CupidShootActivity.class);
        assertTrue(shows(cupid, text(R.string.jy_cupid_tips_usage)));
        aMomentLater();
        tap(cupid.getWindow().getDecorView(), text(R.string.jy_cupid_tips_usage));
        waitFor(() -> shadowOf(cupid).peekNextStartedActivity() != null);
        assertEquals(0, me.lastCupid);

        TestApp.pay();
        aMomentLater();
        tap(cupid.getWindow().getDecorView(), text(R.string.jy_cupid_tips_usage));
        waitFor(() -> me.greeted.contains(mia.uid));
        TextView result = cupid.findViewById(R.id.cupid_result_text);
        waitFor(() -> text(R.string.jy_cupid_result_success).equals(result.getText().toString()));
        long shot = me.lastCupid;

        // within the 24 hours the screen counts down and another tap sends nothing
        aMomentLater();
        CupidShootActivity again = open(RouteIntentBuilder.create(100900), CupidShootActivity.class);
        waitFor(() -> onScreen(again).stream().anyMatch(t -> t.matches(".*23:59:\\d\\d")));
        again.findViewById(R.id.cupid_shoot_tip).performClick();
        Thread.sleep(500);
        assertEquals(shot, me.lastCupid);
    }

    @Test
    public void aBlockedUserIsListedAndUnblockedWithTheSwitch() throws Exception {
        Store.User me = TestApp.logIn("Dora", "f");
        Store.User kim = someone("Kim", "m");
        List<Store.User> others = new ArrayList<>();
        for (int i = 1; i <= 11; i++) others.add(someone("Blocked" + i, "m"));
        synchronized (AppTestRunner.SERVER.getStore()) {
            me.blocks.add(kim.uid);
            for (Store.User other : others) me.blocks.add(other.uid);
        }
        ActivityController<BlockedActivity> screen = Robolectric.buildActivity(BlockedActivity.class).setup();
        Activity blocked = screen.get();
        waitFor(() -> shows(blocked, "Kim"));
        assertTrue(onScreen(blocked).stream().anyMatch(t -> t.contains("170 cm | Capricorn")));

        // unblocking refreshes the list from page 1; paging then goes on to the 11th and ends on
        // the empty next page
        Switch unblock = blocked.findViewById(R.id.iv_icon);
        unblock.performClick();
        waitFor(() -> !me.blocks.contains(kim.uid) && !shows(blocked, "Kim"));
        ListTemplateLayout listLayout = blocked.findViewById(R.id.list_template);
        RecyclerView list = listLayout.getRecyclerView();
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(blocked, "Blocked11") && !listLayout.getLoadMoreAdapter().isLoadMoreEnabled();
        });
        screen.pause().stop().destroy();
    }
}
