package com.cyvaza.belriza.jya_dynamics;

import static com.cyvaza.belriza.jya_dynamics.Dynamics.choose;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.row;
import static com.cyvaza.belriza.jya_dynamics.Dynamics.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_dynamics.my.MyDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.preview2.JYA_ImagePreviewActivity;
import com.cyvaza.belriza.jya_dynamics.report.ReportActivity;
import com.cyvaza.belriza.jya_framework.user.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.List;

import android.graphics.Bitmap;
import android.graphics.Color;

import appserver.Store;

/** Pages reached from a feed row: my dynamics, someone's dynamics, the picture preview, the report. */
@RunWith(AppTestRunner.class)
public class DynamicPagesTest {

    @After
    public void closeScreens() {
        Dynamics.closeAll();
    }

    private static DynamicsTabHost feedWith(String text) {
        DynamicsTabHost host = Dynamics.open(DynamicsTabHost.class, null).get();
        RecyclerView list = DynamicFeedTest.feed(host).getRecyclerView();
        Wait.until(() -> row(list, text) != null);
        return host;
    }

    private static View rowOf(DynamicsTabHost host, String text) {
        return row(DynamicFeedTest.feed(host).getRecyclerView(), text);
    }

    @Test
    public void myAvatarOpensMyDynamicsWhereIDeleteOne() throws Exception {
        Store.User me = Dynamics.logIn("Mia Mine");
        Dynamics.post(me, "Morning run");
        int swim = Dynamics.post(me, "Evening swim");
        DynamicsTabHost host = feedWith("Evening swim");
        rowOf(host, "Evening swim").findViewById(R.id.circle_avatar).performClick();
        Intent mine = shadowOf(host).getNextStartedActivity();
        MyDynamicListActivity page = Dynamics.open(MyDynamicListActivity.class, mine).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Wait.until(() -> texts(list).contains("Morning run"));
        assertTrue(texts(list).contains("Mia Mine"));
        assertTrue(texts(list).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        row(list, "Evening swim").findViewById(R.id.iv_more).performClick();
        choose(0);
        Wait.until(() -> row(list, "Evening swim") == null);
        assertEquals(null, AppTestRunner.SERVER.getStore().dynamic(swim));
    }

    @Test
    public void myDynamicsShowOneListAfterTheScreenIsRecreated() throws Exception {
        Store.User me = Dynamics.logIn("Rita Rotates");
        Dynamics.post(me, "Turned the phone");
        feedWith("Turned the phone");
        ActivityController<MyDynamicListActivity> screen =
                Dynamics.open(MyDynamicListActivity.class, new Intent());
        Wait.until(() -> texts(screen.get().findViewById(R.id.recycler_view)).contains("Turned the phone"));
        screen.recreate();
        ViewGroup container = screen.get().findViewById(R.id.fragment_container);
        Wait.until(() -> texts(container).contains("Turned the phone"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void anotherAvatarOpensTheirDynamicsWhereIFollowThem() throws Exception {
        Store.User sam = Dynamics.someone("Sporty Sam", "m");
        Dynamics.post(sam, "Sam climbs");
        Store.User me = Dynamics.logIn("Follower Fay");
        DynamicsTabHost host = feedWith("Sam climbs");
        rowOf(host, "Sam climbs").findViewById(R.id.circle_avatar).performClick();
        Intent theirs = shadowOf(host).getNextStartedActivity();
        assertEquals(sam.uid, theirs.getStringExtra("uid"));
        PersonalDynamicListActivity page = Dynamics.open(PersonalDynamicListActivity.class, theirs).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        Wait.until(() -> texts(list).contains("Sam climbs") && "Sporty Sam".equals(String.valueOf(((Toolbar) page.findViewById(R.id.toolBar)).getTitle())));

        TextView follow = list.findViewById(R.id.tv_follow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        Wait.until(() -> me.follows.contains(sam.uid) && "Following".equals(((TextView) list.findViewById(R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void aPictureOpensFullScreenAndATapClosesIt() throws Exception {
        Store.User pam = Dynamics.someone("Picture Pam", "f");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x2E, 0x7D, 0x32));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        int fid = Dynamics.upload(pam, "view.png", png.toByteArray());
        Dynamics.api(pam, "fateshipwrite", "publish", "message", "Pam's view", "photoid", "[" + fid + "]");
        Dynamics.logIn("Viewer Val");
        DynamicsTabHost host = feedWith("Pam's view");

        rowOf(host, "Pam's view").findViewById(R.id.dynamic_img1).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(JYA_ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        JYA_ImagePreviewActivity page = Dynamics.open(JYA_ImagePreviewActivity.class, preview).get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        ImageView photo = pager.findViewById(R.id.photo_view);
        Wait.until(() -> photo.getDrawable() != null);

        long now = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportAsksForAReasonAndEnoughWordsThenIsStored() throws Exception {
        Store.User rex = Dynamics.someone("Rude Rex", "m");
        int id = Dynamics.post(rex, "Rex shouts");
        Dynamics.logIn("Reporter Rita");
        DynamicsTabHost host = feedWith("Rex shouts");
        rowOf(host, "Rex shouts").findViewById(R.id.iv_more).performClick();
        choose(1);
        ReportActivity page = Dynamics.open(ReportActivity.class, shadowOf(host).getNextStartedActivity()).get();
        assertTrue(texts(page.findViewById(R.id.tv_name)).contains("Rude Rex"));
        EditText content = page.findViewById(R.id.edt_reason);
        ((EditText) page.findViewById(R.id.edt_contact)).setText("rita@example.com");

        Menu menu = ((Toolbar) page.findViewById(R.id.toolBar)).getMenu();
        MenuItem submit = menu.findItem(R.id.jya_dynamic_report);
        content.setText("Too short");
        assertFalse(submit.isEnabled());
        content.setText("He shouts at everyone in every single post");
        assertTrue(submit.isEnabled());
        menu.performIdentifierAction(R.id.jya_dynamic_report, 0);
        assertTrue(message().contains(page.getString(R.string.jya_dynamic_alarm_select_reason)));

        page.findViewById(R.id.tv_reason).performClick();
        choose(2);
        assertEquals("Fraud or scam", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());
        int before = AppTestRunner.SERVER.getStore().reports.size();
        menu.performIdentifierAction(R.id.jya_dynamic_report, 0);
        Wait.until(page::isFinishing);
        List<?> reports = AppTestRunner.SERVER.getStore().reports;
        JSONObject report = new JSONObject(String.valueOf(reports.get(before)));
        assertEquals(String.valueOf(id), report.getString("did"));
        assertEquals("3", report.getString("reasonid"));
        assertEquals("1", report.getString("revtype"));
    }

    @Test
    public void reportingAUserFromTheirProfileAsksForAContact() throws Exception {
        Store.User rex = Dynamics.someone("Rude Rex", "m");
        Dynamics.logIn("Reporter Ron");
        UserInfo reported = new UserInfo();
        reported.uid = rex.uid;
        reported.avatar = "Rude Rex";
        ReportActivity page = Dynamics.open(ReportActivity.class, new Intent()
                .putExtra("reportUser", reported).putExtra("reportType", 3)).get();
        page.findViewById(R.id.tv_reason).performClick();
        choose(0);
        ((EditText) page.findViewById(R.id.edt_reason)).setText("He sends the same rude message to everyone");
        Menu menu = ((Toolbar) page.findViewById(R.id.toolBar)).getMenu();
        menu.performIdentifierAction(R.id.jya_dynamic_report, 0);
        assertTrue(message().contains(page.getString(R.string.jya_dynamic_alarm_input_contact)));

        ((EditText) page.findViewById(R.id.edt_contact)).setText("ron@example.com");
        int before = AppTestRunner.SERVER.getStore().reports.size();
        menu.performIdentifierAction(R.id.jya_dynamic_report, 0);
        Wait.until(page::isFinishing);
        List<?> reports = AppTestRunner.SERVER.getStore().reports;
        JSONObject report = new JSONObject(String.valueOf(reports.get(before)));
        assertEquals(rex.uid, report.getString("report_uid"));
        assertEquals("1", report.getString("reason"));
        assertEquals("ron@example.com", report.getString("phone_num"));
    }

    private static List<String> message() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
