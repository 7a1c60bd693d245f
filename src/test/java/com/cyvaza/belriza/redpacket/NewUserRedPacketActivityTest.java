package com.cyvaza.belriza.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.browser.BrowserTestUser;
import com.cyvaza.belriza.browser.JY_WebBrowser;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import syvelio.mage.jump.route.RouteIntentBuilder;

/** The new-user red packet (page 110400): shown once, its button opens the red packet page. */
@RunWith(AppTestRunner.class)
public class NewUserRedPacketActivityTest {

    @Test
    public void redPacketIsShownOnceAndItsButtonOpensThePacketPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(JY_WebBrowser.class, new Intent(app, JY_WebBrowser.class)
                .putExtra("url", AppTestRunner.SERVER.getBaseUrl() + "help/faq.jsp")).setup().get();
        BrowserTestUser.loginNewUser(screen);

        NewUserRedPacketActivity packet = openPacket(app);
        assertEquals(View.VISIBLE, packet.findViewById(R.id.activity_new_user_red_packet_root).getVisibility());
        assertEquals("A red packet for you",
                ((TextView) packet.findViewById(R.id.activity_new_user_red_packet_title)).getText().toString());
        assertFalse(SharedPrefsHelper.getHasShowRedPacket());

        packet.findViewById(R.id.activity_new_user_red_packet_button).performClick();
        assertTrue(packet.isFinishing());
        assertTrue(SharedPrefsHelper.getHasShowRedPacket());
        // the packet's page over the main screen on its match tab (the latest start is taken first)
        assertEquals("http://www.redpacket.example/w/hw/hwhb/hwhb.jsp?from=2",
                shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("100100", main.getStringExtra("subPage"));

        // closing it records it as shown too
        SharedPrefsHelper.setHasShowRedPacket(false);
        NewUserRedPacketActivity again = openPacket(app);
        again.findViewById(R.id.activity_new_user_red_packet_close).performClick();
        assertTrue(again.isFinishing());
        assertTrue(SharedPrefsHelper.getHasShowRedPacket());
    }

    private static NewUserRedPacketActivity openPacket(Application app) {
        RouteIntentBuilder.build("110400").go(app);
        return Robolectric.buildActivity(NewUserRedPacketActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }
}
