package com.cyvaza.belriza.jya_message;

import static com.cyvaza.belriza.jya_message.MessageTests.account;
import static com.cyvaza.belriza.jya_message.MessageTests.api;
import static com.cyvaza.belriza.jya_message.MessageTests.start;
import static com.cyvaza.belriza.jya_message.MessageTests.texts;
import static com.cyvaza.belriza.jya_message.MessageTests.until;
import static com.cyvaza.belriza.jya_message.MessageTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_message.comment.CommentsFragment;
import com.cyvaza.belriza.jya_message.praise.PraisesFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import appserver.Store;

/** M1 the message tab with its sub-tabs and badges, M6 comment notices, M7 like notices. */
@RunWith(AppTestRunner.class)
public class NoticesTest {

    @After
    public void tearDown() {
        MessageTests.stop();
    }

    @Test
    public void theTabsShowBadgesForNewCommentsAndLikes() throws Exception {
        Store.User me = account("Eva", "f");
        Store.User kim = account("Kim", "m");
        MainActivity main = start(me);
        main.selectTab("120100");
        SlidingTabLayout tabs = tab(main).getView().findViewById(R.id.tab_layout);
        until(() -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("Messages", "Comment", "Likes"), Arrays.asList(title(tabs, 0), title(tabs, 1), title(tabs, 2)));
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());

        String post = myPost(me, kim);
        comment(kim, me, post);
        until(() -> tabs.getMsgView(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.getMsgView(2).getVisibility());
        like(kim, post);
        until(() -> tabs.getMsgView(2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCommentNoticeOpensTheDynamicAndIsRead() throws Exception {
        Store.User me = account("Ola", "f");
        Store.User lou = account("Lou", "m");
        String post = myPost(me, lou);
        comment(lou, me, post);
        MainActivity main = start(me);
        main.selectTab("120100");
        RecyclerView list = page(main, 1, CommentsFragment.class).getRecyclerView();
        until(() -> texts(list).containsAll(Arrays.asList("Lou", "Great photo!")));
        assertTrue(texts(list).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));

        MessageTests.tap(withText(list, "Lou"));
        Intent detail = MessageTests.opened(main, DynamicDetailActivity.class);
        assertEquals(post, detail.getStringExtra("dynamicId"));
        until(() -> !texts(list).contains("Lou"));
        until(() -> tabs(main).getMsgView(1).getVisibility() == View.GONE);
        assertTrue(read(me, 2));
    }

    @Test
    public void aLikeNoticeOpensTheDynamicOnItsLikesAndIsRead() throws Exception {
        Store.User me = account("Ria", "f");
        Store.User ned = account("Ned", "m");
        String post = myPost(me, ned);
        like(ned, post);
        MainActivity main = start(me);
        main.selectTab("120100");
        RecyclerView list = page(main, 2, PraisesFragment.class).getRecyclerView();
        until(() -> texts(list).containsAll(Arrays.asList("Ned", "liked your dynamic")));

        MessageTests.tap(withText(list, "Ned"));
        Intent detail = MessageTests.opened(main, DynamicDetailActivity.class);
        assertEquals(post, detail.getStringExtra("dynamicId"));
        assertEquals(1, detail.getIntExtra("sourceIndex", 0));
        until(() -> !texts(list).contains("Ned"));
        assertTrue(read(me, 1));
    }

    /** A dynamic the user posted, as the other user's feed lists it: its id. */
    private static String myPost(Store.User me, Store.User viewer) throws Exception {
        api(me, "fateshipwrite", "publish", "message", "At the beach");
        return api(viewer, "fateshipread", "alllist", "pagesize", "1", "lastid", "0")
                .getJSONArray("data").getJSONObject(0).getString("id");
    }

    private static void comment(Store.User from, Store.User owner, String post) throws Exception {
        api(from, "fateshipwrite", "addcomment", "did", post, "message", "Great photo!", "isreply", "0",
                "receiveid", "0", "receiveuid", owner.uid, "pay", "0");
    }

    private static void like(Store.User from, String post) throws Exception {
        api(from, "fateshipwrite", "zaninfo", "id", post, "zantype", "1", "status", "0");
    }

    /** Whether the server has the user's notices of the type (2 comments, 1 likes) all read. */
    private static boolean read(Store.User me, int type) {
        synchronized (AppTestRunner.SERVER.getStore()) {
            for (Store.Notice n : AppTestRunner.SERVER.getStore().notices) {
                if (n.to.equals(me.uid) && n.type == type && !n.read) return false;
            }
            return true;
        }
    }

    private static MessageFragment tab(MainActivity main) {
        return (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("message");
    }

    private static SlidingTabLayout tabs(MainActivity main) {
        return tab(main).getView().findViewById(R.id.tab_layout);
    }

    private static String title(SlidingTabLayout tabs, int i) {
        return tabs.getTitleView(i).getText().toString();
    }

    /** The sub-tab's page, once the user has switched to it. */
    private static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) {
        until(() -> find(main, type) != null);
        ((ViewPager) tab(main).getView().findViewById(R.id.view_pager)).setCurrentItem(index);
        until(() -> find(main, type) != null);
        return find(main, type);
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : tab(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
