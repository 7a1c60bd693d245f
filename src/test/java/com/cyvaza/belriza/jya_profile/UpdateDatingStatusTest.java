package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_profile.activity.owner.UpdateDatingStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** B18: picking a dating status saves key 7 and preselects it next time. */
@RunWith(AppTestRunner.class)
public class UpdateDatingStatusTest {

    @Test
    public void pickedStatusIsSavedAndShownChosenNextTime() throws Exception {
        Accounts me = Accounts.register("Flo", "f").login();

        UpdateDatingStatusActivity a = Robolectric.buildActivity(UpdateDatingStatusActivity.class).setup().get();
        assertEquals(ProfileOptions.datingStatusValues(a)[1], ((TextView) a.findViewById(R.id.tv_dating)).getText().toString());
        assertFalse(a.findViewById(R.id.dating_layout).isSelected());

        a.findViewById(R.id.dating_layout).performClick();
        Wait.until(a::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.attrs().optInt("7"));
        assertEquals(2, UserSession.getUser().marriage);

        UpdateDatingStatusActivity again = Robolectric.buildActivity(UpdateDatingStatusActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.dating_layout).isSelected());
        assertFalse(again.findViewById(R.id.seeking_layout).isSelected());
    }
}
