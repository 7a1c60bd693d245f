package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.views.WheelView;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** B19: my profile shows what was registered; each picked field is saved by infoupdate and shown again. */
@RunWith(AppTestRunner.class)
public class ProfileDetailTest {

    @Test
    public void eachPickedFieldIsSavedAndShownAgain() throws Exception {
        Accounts me = Accounts.register("Gia", "f").login();
        RegionDb.await();
        ProfileDetailActivity a = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();

        TextView height = a.findViewById(R.id.tv_height);
        Wait.until(() -> "170 cm".equals(height.getText().toString()));
        assertEquals("Gia", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(ProfileOptions.sexValue(a, "f"), ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());

        // view, key it is saved under
        Object[][] fields = {
                {R.id.tv_height, "112"}, {R.id.tv_weight, "113"}, {R.id.tv_education, "104"}, {R.id.tv_marriage, "105"},
                {R.id.tv_master_the_language, "1017"}, {R.id.tv_blood_type, "116"}, {R.id.tv_belief, "119"},
                {R.id.tv_match_sex, "1011"}, {R.id.tv_match_education, "133"}, {R.id.tv_match_region, "1004"},
                {R.id.tv_match_marriage, "132"}, {R.id.tv_match_photo, "135"}, {R.id.tv_self_evaluation, "124"},
                {R.id.tv_charm_part, "149"}, {R.id.tv_face, "148"}, {R.id.tv_shape, "123"}, {R.id.tv_hairstyle, "146"},
                {R.id.tv_hair_color, "147"}, {R.id.tv_eye_color, "181"}, {R.id.tv_home_ranking, "163"},
                {R.id.tv_daily_life, "156"}, {R.id.tv_smoke_type, "150"}, {R.id.tv_drink_type, "151"},
                {R.id.tv_exercise_habit, "153"}, {R.id.tv_pet, "255"}, {R.id.tv_want_child, "154"},
                {R.id.tv_with_parent, "155"}};
        for (Object[] field : fields) {
            TextView view = a.findViewById((Integer) field[0]);
            view.performClick();
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            WheelView wheel = picker.findViewById(R.id.wheel_view);
            wheel.setSelectPosition(1);
            shadowOf(Looper.getMainLooper()).idle();
            String chosen = wheel.getSelectItem();
            assertFalse(chosen.isEmpty());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Wait.until(() -> chosen.equals(view.getText().toString()));
            assertFalse(field[1] + " not stored", me.attrs().optString((String) field[1]).isEmpty());
        }
    }
}
