package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_profile.activity.UpdateEntertainmentActivity;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** B24: another user's full details, read-only, with the hobby list opened for viewing only. */
@RunWith(AppTestRunner.class)
public class OtherProfileDetailTest {

    @Test
    public void showsTheOtherUsersFieldsAndHobbiesReadOnly() throws Exception {
        Accounts ben = Accounts.register("Ben", "m").login();
        ben.act("uic", "infoupdate", "userinfo",
                "{\"104\":\"3\",\"105\":\"2\",\"1018\":\"[2,4]\",\"133\":\"2\",\"135\":\"1\",\"148\":\"2\",\"255\":\"3\"}");
        Accounts.register("Nia", "f").login();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherProfileDetailActivity.class)
                .putExtra("uid", ben.uid).putExtra("nickname", "Ben");
        OtherProfileDetailActivity a = Robolectric.buildActivity(OtherProfileDetailActivity.class, intent).setup().get();
        TextView education = a.findViewById(R.id.tv_education);
        Wait.until(() -> ProfileOptions.educationValues(a)[2].equals(education.getText().toString()));
        assertEquals("Ben", ((Toolbar) a.findViewById(R.id.toolBar)).getTitle().toString());
        assertEquals(ProfileOptions.maritalStatusValues(a)[1], text(a, R.id.tv_marriage));
        assertEquals(ProfileOptions.featureValues(a)[1], text(a, R.id.tv_face));
        assertEquals(ProfileOptions.likePetValues(a)[2], text(a, R.id.tv_pet));
        assertEquals(ProfileOptions.matchEducationValues(a)[1], text(a, R.id.tv_match_education));
        assertEquals(ProfileOptions.matchPhotoValues(a)[0], text(a, R.id.tv_match_photo));
        String[] hobbies = ProfileOptions.entertainmentValues(a);
        assertEquals(hobbies[1] + " " + hobbies[3] + " ", text(a, R.id.tv_entertainment));

        a.findViewById(R.id.tv_entertainment).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        UpdateEntertainmentActivity list = Robolectric.buildActivity(UpdateEntertainmentActivity.class, started).setup().get();
        RecyclerView tags = list.findViewById(R.id.recycler_view);
        assertTrue(tags.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(tags.findViewHolderForAdapterPosition(0).itemView.hasOnClickListeners());
    }

    private static String text(OtherProfileDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
