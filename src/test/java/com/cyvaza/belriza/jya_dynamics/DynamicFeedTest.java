package com.cyvaza.belriza.jya_dynamics;

import static com.cyvaza.belriza.jya_dynamics.Dynamics.choose;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.row;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_dynamics.list.DynamicListFragment;
import com.cyvaza.belriza.jya_dynamics.list.DynamicListManager;
import com.cyvaza.belriza.jya_dynamics.view.PraiseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import appserver.Store;

/** The dynamics tab: the feed, its rows' like and "more" actions, and the beginner guide. */
@RunWith(AppTestRunner.class)
public class DynamicFeedTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    static DynamicListFragment feed(DynamicsTabHost host) {
        ShadowLooper.idleMainLooper();
        return (DynamicListFragment) host.getSupportFragmentManager().findFragmentByTag("dynamics")
                .getChildFragmentManager().findFragmentByTag("dynamic_list");
    }

    @Test
    public void feedShowsTheNewestFirstAndLoadsTheNextPageAtTheEnd() throws Exception {
        Store.User pia = Dynamics.someone("Paging Pia", "f");
        for (int i = 1; i <= 25; i++) Dynamics.post(pia, String.format("Pia post %02d", i));
        Dynamics.logIn("Feed Reader");

        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = feed(host).getRecyclerView();
        Wait.until(() -> texts(list).contains("Pia post 25"));
        assertTrue(texts(list).contains("Paging Pia"));
        // the post's time as the server words it, not its milliseconds
        assertTrue(texts(list).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));

        // the screen asks for the first page twice as it starts, so that page may stand twice
        Wait.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return indexOf("Pia post 01") >= 0;
        });
        int older = indexOf("Pia post 01");
        assertEquals("Pia post 02", DynamicListManager.getInstance().get(older - 1).text);
        list.scrollToPosition(older);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).contains("Pia post 01"));
    }

    private static int indexOf(String text) {
        DynamicListManager feed = DynamicListManager.getInstance();
        for (int i = 0; i < feed.getSize(); i++) if (text.equals(feed.get(i).text)) return i;
        return -1;
    }

    @Test
    public void postsWithTwoOrMorePicturesShowThemAndATapOpensThatPicture() throws Exception {
        Store.User pat = Dynamics.someone("Pictures Pat", "f");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String[] fids = new String[4];
        for (int i = 0; i < 4; i++) fids[i] = String.valueOf(Dynamics.upload(pat, "p" + i + ".png", png.toByteArray()));
        Dynamics.api(pat, "fateshipwrite", "publish", "message", "Two of Pat", "photoid", "[" + fids[0] + "," + fids[1] + "]");
        Dynamics.api(pat, "fateshipwrite", "publish", "message", "Four of Pat", "photoid", "[" + String.join(",", fids) + "]");
        Dynamics.logIn("Picture Fan");
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = feed(host).getRecyclerView();
        Wait.until(() -> row(list, "Two of Pat") != null && row(list, "Four of Pat") != null);

        assertEquals(1, tap(host, row(list, "Two of Pat"), R.id.dynamic_img2).getIntExtra("selected_index", -1));
        assertEquals(2, tap(host, row(list, "Four of Pat"), R.id.dynamic_img3).getIntExtra("selected_index", -1));
        assertEquals(3, tap(host, row(list, "Four of Pat"), R.id.dynamic_img4).getIntExtra("selected_index", -1));
    }

    /** Taps the row where this picture shows, as a finger does, and returns the screen it opens. */
    private static Intent tap(DynamicsTabHost host, View row, int picture) {
        View image = row.findViewById(picture);
        assertTrue(image.isShown() && image.getHeight() > 0);
        int[] at = new int[2], origin = new int[2];
        image.getLocationInWindow(at);
        row.getLocationInWindow(origin);
        float x = at[0] - origin[0] + image.getWidth() / 2f, y = at[1] - origin[1] + image.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void likeUnlikeFollowAndStopSeeingFromARow() throws Exception {
        Store.User lena = Dynamics.someone("Liked Lena", "f");
        Dynamics.post(lena, "Lena on the hill");
        int id = Dynamics.post(lena, "Lena at the lake");
        Store.User me = Dynamics.logIn("Row Actor");
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = feed(host).getRecyclerView();
        Wait.until(() -> row(list, "Lena at the lake") != null && row(list, "Lena on the hill") != null);
        Store.Dynamic d = AppTestRunner.SERVER.getStore().dynamic(id);

        PraiseView praise = row(list, "Lena at the lake").findViewById(R.id.praise);
        praise.performClick();
        Wait.until(() -> texts(praise).contains("1"));
        assertTrue(d.praises.containsKey(me.uid));
        praise.performClick();
        Wait.until(() -> texts(praise).contains("0"));
        assertFalse(d.praises.containsKey(me.uid));

        // more -> follow while she blocks me: the server refuses and the row shows no tag
        synchronized (AppTestRunner.SERVER.getStore()) {
            lena.blocks.add(me.uid);
        }
        row(list, "Lena at the lake").findViewById(R.id.iv_more).performClick();
        choose(0);
        Wait.until(() -> "You cannot follow this user".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertFalse(texts(row(list, "Lena at the lake")).contains("Following"));
        synchronized (AppTestRunner.SERVER.getStore()) {
            lena.blocks.remove(me.uid);
        }

        // more -> follow: the server stores it and the row shows the "following" tag
        row(list, "Lena at the lake").findViewById(R.id.iv_more).performClick();
        choose(0);
        Wait.until(() -> me.follows.contains(lena.uid) && texts(row(list, "Lena at the lake")).contains("Following"));

        // more -> stop seeing her: stored, and all her rows leave the feed
        row(list, "Lena at the lake").findViewById(R.id.iv_more).performClick();
        choose(2);
        Wait.until(() -> me.noSee.contains(lena.uid) && row(list, "Lena at the lake") == null
                && row(list, "Lena on the hill") == null);
    }

    @Test
    public void beginnerGuideShowsStepThreeAndItsButtonOpensTheProfile() throws Exception {
        Dynamics.logIn("Newbie");
        Intent intent = new Intent().putExtra("fromGuide", true);
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, intent).get();
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        ViewGroup overlay = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(texts(overlay).contains("Beginner guide 3/4"));

        View ok = overlay.getChildAt(overlay.getChildCount() - 1);
        ok.performClick();
        assertEquals(-1, decor.indexOfChild(overlay));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromGuide", false));
    }

    @Test
    public void beginnerGuideIsNotShownAgainWhenTheTabComesBack() throws Exception {
        Dynamics.logIn("Returning Newbie");
        ActivityController<DynamicsTabHost> screen =
                Dynamics.open(DynamicsTabHost.class, new Intent().putExtra("fromGuide", true));
        ViewGroup decor = (ViewGroup) screen.get().getWindow().getDecorView();
        int withGuide = decor.getChildCount();
        screen.pause().resume();
        assertEquals(withGuide, decor.getChildCount());
    }
}
