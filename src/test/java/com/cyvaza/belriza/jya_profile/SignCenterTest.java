package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_profile.activity.SignCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import appserver.Store;

/** B17: after signing in today the sign center shows the streak, today's cell and the rewards. */
@RunWith(AppTestRunner.class)
public class SignCenterTest {

    @Test
    public void showsTheStreakTodayAndTheRewards() throws Exception {
        Accounts me = Accounts.register("Dana", "f").login();
        me.stored().signDays.add(Store.today() - 1);    // signed in yesterday
        me.act("mark", "dailyMark");                    // and today, as the home screen does

        SignCenterActivity a = Robolectric.buildActivity(SignCenterActivity.class).setup().get();

        TextView streak = a.findViewById(R.id.sign_nums);
        Wait.until(() -> streak.getText().length() > 0);
        assertEquals(a.getString(R.string.jya_continuously_signed_in, 2), streak.getText().toString());
        assertTrue(me.stored().signDays.contains(Store.today()));

        LinearLayout week = a.findViewById(R.id.sign_center_list1);
        assertEquals(7, week.getChildCount());
        TextView first = week.getChildAt(0).findViewById(R.id.items_text);
        TextView second = week.getChildAt(1).findViewById(R.id.items_text);
        assertEquals("1" + a.getString(R.string.jya_no_name_013), first.getText().toString());
        assertEquals(a.getString(R.string.jya_no_name_014), second.getText().toString());
        assertEquals("1 days", ((TextView) a.findViewById(R.id.items_text1)).getText().toString());
        assertEquals("30 days", ((TextView) a.findViewById(R.id.items_text9)).getText().toString());
    }
}
