package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.ManifestProviders;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoTopViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** B23: another user's profile: follow, online reminder, the relation links, report, block; life photos. */
@RunWith(AppTestRunner.class)
public class OtherProfileTest {

    @Test
    public void followRemindRelationLinksReportAndBlock() throws Exception {
        Accounts ben = Accounts.register("Ben", "m");
        Accounts me = Accounts.register("Kay", "f").login();
        OtherProfileNewActivity a = open(ben.uid);
        View top = a.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ben", text(top, R.id.tv_nickname));

        top.findViewById(R.id.tv_follow).performClick();
        Wait.until(() -> a.getString(R.string.jya_user_followed).equals(text(top, R.id.tv_follow)));
        assertTrue(me.stored().follows.contains(ben.uid));

        top.findViewById(R.id.online_remind_layout).performClick();
        Wait.until(() -> a.getString(R.string.jya_no_name_007).equals(text(top, R.id.tv_online_remind)));
        assertTrue(me.stored().remindOn.contains(ben.uid));

        // who likes him is a member page: the server answers with the pay page
        top.findViewById(R.id.who_like_him_layout).performClick();
        Intent pay = started(a);
        assertEquals("com.cyvaza.belriza.browser.JY_WebBrowser", pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").contains("payment"));
        // his fans: the server routes to the fans list of this user
        top.findViewById(R.id.tv_fans_count).performClick();
        Intent fans = started(a);
        assertEquals("com.cyvaza.belriza.jya_features.feature.FocuserActivity", fans.getComponent().getClassName());
        assertEquals(ben.uid, fans.getStringExtra("uid"));

        // chat: the conversation is unlocked on the server, then the chat opens
        a.findViewById(R.id.tv_chat).performClick();
        Intent chat = started(a);
        assertEquals("com.cyvaza.belriza.jya_message.chat.ChatActivity", chat.getComponent().getClassName());
        assertEquals(ben.uid, chat.getStringExtra("uid"));

        // share: his page's link to Facebook
        ManifestProviders.install();
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        a.onMenuItemClick(new RoboMenuItem(R.id.item_share));
        Intent share = started(a);
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertTrue(share.getExtras().toString().contains("shareinfo.jsp?uid=" + ben.uid));

        a.onMenuItemClick(new RoboMenuItem(R.id.item_report));
        Intent report = started(a);
        assertEquals("com.cyvaza.belriza.jya_dynamics.report.ReportActivity", report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("reportType", 0));

        a.onMenuItemClick(new RoboMenuItem(R.id.item_stop));
        Wait.until(() -> me.stored().blocks.contains(ben.uid));
    }

    @Test
    public void lifePhotosAfterTheFirstStayLockedForAViewerWithoutPhotos() throws Exception {
        Accounts ben = Accounts.register("Ben", "m").login();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Accounts.upload(Accounts.picture(dir, "1.png"), "2");
        Accounts.upload(Accounts.picture(dir, "2.png"), "2");

        Accounts.register("Lin", "f").login();
        RecyclerView photos = open(ben.uid).findViewById(R.id.recycler_view);
        assertEquals(View.GONE, photo(photos, 0).findViewById(R.id.iv_play).getVisibility());
        View locked = photo(photos, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_play).getVisibility());
        locked.performClick();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jya_no_name_002), tips.getText().toString());

        Accounts withPhoto = Accounts.register("Mia", "f").login();
        Accounts.upload(Accounts.picture(dir, "3.png"), "2");
        withPhoto.login();
        RecyclerView clear = open(ben.uid).findViewById(R.id.recycler_view);
        assertEquals(View.GONE, photo(clear, 1).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void aRecreatedPageShowsTheSameUserAgain() throws Exception {
        Accounts ben = Accounts.register("Ben", "m");
        Accounts.register("Kay", "f").login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherProfileNewActivity.class).putExtra("uid", ben.uid);
        ActivityController<OtherProfileNewActivity> page = Robolectric.buildActivity(OtherProfileNewActivity.class, intent).setup();
        page.recreate();
        OtherProfileNewActivity a = page.get();
        assertFalse(a.isFinishing());
        Wait.until(() -> a.getRecyclerView().findViewHolderForAdapterPosition(0) instanceof InfoTopViewHolder);
        assertEquals("Ben", text(a.getRecyclerView().findViewHolderForAdapterPosition(0).itemView, R.id.tv_nickname));
    }

    private static OtherProfileNewActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherProfileNewActivity.class).putExtra("uid", uid);
        OtherProfileNewActivity a = Robolectric.buildActivity(OtherProfileNewActivity.class, intent).setup().get();
        Wait.until(() -> a.getRecyclerView().findViewHolderForAdapterPosition(0) instanceof InfoTopViewHolder);
        return a;
    }

    private static Intent started(OtherProfileNewActivity a) {
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static View photo(RecyclerView photos, int position) {
        photos.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> photos.findViewHolderForAdapterPosition(position) != null);
        return photos.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
