package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_profile.activity.SignCenterActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfilePhotoActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.UpdateDatingStatusActivity;
import com.cyvaza.belriza.jya_profile.fragment.PersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import syvelio.framework.activity.MageActivity;

/** B16: the "me" tab shows my name, register date and counts, and its entries open their pages. */
@RunWith(AppTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsMyNameAndCountsAndOpensTheEntries() throws Exception {
        Accounts fan = Accounts.register("Ben", "m").login();
        Accounts me = Accounts.register("Ava", "f").login();
        fan.act("attentioncontrol", "addattention", "touid", me.uid);
        me.act("attentioncontrol", "addattention", "touid", fan.uid);
        me.act("attentioncontrol", "addattention", "touid", Accounts.register("Cid", "m").uid);

        MageActivity host = Robolectric.buildActivity(MageActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PersonalCenterFragment()).commitNow();

        TextView following = host.findViewById(R.id.center_follow_count);
        Wait.until(() -> "2".equals(following.getText().toString()));
        assertEquals("1", ((TextView) host.findViewById(R.id.fensi_count)).getText().toString());
        assertEquals("0", ((TextView) host.findViewById(R.id.center_dynamic_count)).getText().toString());
        assertEquals("Ava", ((TextView) host.findViewById(R.id.my_center_name)).getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(((TextView) host.findViewById(R.id.reg_time)).getText().toString().endsWith(today));

        int[] entries = {R.id.cl_information, R.id.cl_album, R.id.cl_friends, R.id.cl_Prerogative};
        Class<?>[] pages = {ProfileDetailActivity.class, ProfilePhotoActivity.class,
                UpdateDatingStatusActivity.class, SignCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            host.findViewById(entries[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
