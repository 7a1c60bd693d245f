package com.cyvaza.belriza.jya_dynamics;

import static com.cyvaza.belriza.jya_dynamics.Dynamics.choose;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.row;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.texts;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import appserver.Store;

/** A dynamic's detail page: its comment and like tabs, commenting, replying, liking and deleting. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DynamicDetailTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    /**
     * Opens the page while the server is held, so that its answer comes after the first layout, as
     * over a real network (on the JVM the loopback answer would beat it).
     */
    static DynamicDetailActivity open(Intent intent) {
        synchronized (AppTestRunner.SERVER.getStore()) {
            return Dynamics.open(DynamicDetailActivity.class, intent).get();
        }
    }

    private static DynamicDetailActivity open(int dynamicId) {
        return open(new Intent().putExtra("dynamicId", String.valueOf(dynamicId)));
    }

    private static String tab(DynamicDetailActivity page, int i) {
        return String.valueOf(((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(i).getText());
    }

    private static void send(DynamicDetailActivity page, String text) {
        View input = page.findViewById(R.id.layout_comment_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) input.findViewById(R.id.input_bar_edit)).setText(text);
        input.findViewById(R.id.input_bar_btn_more_or_send).performClick();
    }

    @Test
    public void aRowOpensTheDetailWithItsCommentsAndLikes() throws Exception {
        Store.User dora = Dynamics.someone("Dora", "f");
        int id = Dynamics.post(dora, "Dora's new dress");
        Dynamics.api(Dynamics.someone("Carl", "m"), "fateshipwrite", "addcomment", "did", String.valueOf(id),
                "isreply", "0", "message", "Nice dress", "receiveid", "0", "receiveuid", dora.uid);
        Dynamics.api(Dynamics.someone("Pat", "m"), "fateshipwrite", "zaninfo", "id", String.valueOf(id), "zantype", "1", "status", "0");
        Dynamics.logIn("Detail Reader");
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = DynamicFeedTest.feed(host).getRecyclerView();
        Wait.until(() -> row(list, "Dora's new dress") != null);

        row(list, "Dora's new dress").findViewById(R.id.review).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        // opened without holding the server: its answer may come before the pager's first layout
        DynamicDetailActivity page = Dynamics.open(DynamicDetailActivity.class, detail).get();
        Wait.until(() -> "Comment 1".equals(tab(page, 0)));
        assertEquals("Like 1", tab(page, 1));
        assertTrue(texts(page.findViewById(R.id.tv_name)).contains("Dora"));
        assertTrue(texts(page.findViewById(R.id.tv_brief)).contains("Dora's new dress"));
        assertTrue(texts(page.findViewById(R.id.recycler_view_comment)).contains("Nice dress"));

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(page.findViewById(R.id.recycler_view_praises)).contains("Pat"));
    }

    @Test
    public void commentThenReplyOnlyAfterPaying() throws Exception {
        Store.User me = Dynamics.logIn("Owner Olga");
        int id = Dynamics.post(me, "Olga's garden");
        Store.User carl = Dynamics.someone("Carl", "m");
        Dynamics.api(carl, "fateshipwrite", "addcomment", "did", String.valueOf(id), "isreply", "0",
                "message", "Lovely roses", "receiveid", "0", "receiveuid", me.uid);
        Store.Dynamic d = AppTestRunner.SERVER.getStore().dynamic(id);
        DynamicDetailActivity page = open(id);
        RecyclerView comments = page.findViewById(R.id.recycler_view_comment);
        Wait.until(() -> texts(comments).contains("Lovely roses"));

        page.findViewById(R.id.iv_comment).performClick();
        send(page, "Thanks all");
        Wait.until(() -> texts(comments).contains("Thanks all") && "Comment 2".equals(tab(page, 0)));
        assertEquals("Thanks all", d.comments.get(1).text);

        // a reply is a member feature: unpaid, the pay page opens and nothing is stored
        row(comments, "Lovely roses").performClick();
        choose(1);
        send(page, "Glad you like them");
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, d.comments.size());

        Dynamics.pay(me);
        send(page, "Glad you like them");
        Wait.until(() -> d.comments.size() == 3);
        assertEquals(d.comments.get(0).id, d.comments.get(2).parentId);
        Wait.until(() -> texts(comments).contains("Owner Olga:Glad you like them"));
    }

    @Test
    public void likeACommentAndDeleteMyCommentAndReply() throws Exception {
        Store.User me = Dynamics.logIn("Deleter Dan");
        Store.Dynamic d = postWithAReply(me, "Dan's bike", "Fast bike", "It is light too");
        int id = d.id;
        int eveComment = d.comments.get(0).id;
        Dynamics.api(me, "fateshipwrite", "addcomment", "did", String.valueOf(id), "isreply", "0",
                "message", "Bought it yesterday", "receiveid", "0", "receiveuid", me.uid);
        DynamicDetailActivity page = open(id);
        RecyclerView comments = page.findViewById(R.id.recycler_view_comment);
        Wait.until(() -> texts(comments).contains("Fast bike"));

        View thumb = row(comments, "Fast bike").findViewById(R.id.iv_praise);
        thumb.performClick();
        Wait.until(() -> d.comments.get(0).praises.containsKey(me.uid));
        Wait.until(() -> texts(row(comments, "Fast bike").findViewById(R.id.tv_count)).contains("1"));
        thumb.performClick();
        Wait.until(() -> !d.comments.get(0).praises.containsKey(me.uid));

        // my reply under Eve's comment: tap it, delete
        withText(comments, "Deleter Dan:It is light too").performClick();
        choose(0);
        Wait.until(() -> d.comments.size() == 2 && !texts(comments).contains("Deleter Dan:It is light too"));

        // my own comment: tap it, delete
        row(comments, "Bought it yesterday").performClick();
        choose(0);
        Wait.until(() -> d.comments.size() == 1 && row(comments, "Bought it yesterday") == null);
        assertEquals(eveComment, d.comments.get(0).id);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyOpensItsMenuAfterItsNameWasTapped() throws Exception {
        Store.User me = Dynamics.logIn("Tapper Tim");
        DynamicDetailActivity page = open(postWithAReply(me, "Tim's kite", "Nice kite", "It flies high").id);
        RecyclerView comments = page.findViewById(R.id.recycler_view_comment);
        Wait.until(() -> texts(comments).contains("Tapper Tim:It flies high"));
        TextView reply = (TextView) withText(comments, "Tapper Tim:It flies high");

        // the name opens the author's dynamics; a later tap on the words opens the reply's menu
        touch(reply, 2);
        assertEquals(PersonalDynamicListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(reply, "Tapper Tim:It flies".length());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    /** My post, paid up, with Eve's comment on it and my reply to her comment. */
    private static Store.Dynamic postWithAReply(Store.User me, String post, String comment, String reply) throws Exception {
        Dynamics.pay(me);
        Store.User eve = Dynamics.someone("Eve", "f");
        int id = Dynamics.post(me, post);
        Dynamics.api(eve, "fateshipwrite", "addcomment", "did", String.valueOf(id), "isreply", "0",
                "message", comment, "receiveid", "0", "receiveuid", me.uid);
        Store.Dynamic d = AppTestRunner.SERVER.getStore().dynamic(id);
        Dynamics.api(me, "fateshipwrite", "addcomment", "did", String.valueOf(id), "isreply", "1", "pay", "1",
                "message", reply, "receiveid", String.valueOf(d.comments.get(0).id), "receiveuid", eve.uid);
        return d;
    }

    /** Taps the text at this offset, past the view's two-second guard against double taps. */
    private static void touch(TextView text, int offset) throws InterruptedException {
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Thread.sleep(2100);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
