package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_profile.activity.UpdateEntertainmentActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.RegionActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.UpdateNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** B20: the note, hobby and region editors opened from my profile save their values, shown back there. */
@RunWith(AppTestRunner.class)
public class ProfileEditorsTest {

    @Test
    public void noteHobbiesAndRegionAreSavedAndShownOnMyProfile() throws Exception {
        Accounts me = Accounts.register("Hana", "f").login();
        RegionDb.await();
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        TextView note = profile.findViewById(R.id.tv_note);
        Wait.until(() -> profile.getString(R.string.jya_note_empty_prompt).equals(note.getText().toString()));

        // note
        UpdateNoteActivity noteEditor = open(profile, R.id.tv_note, UpdateNoteActivity.class);
        ((EditText) noteEditor.findViewById(R.id.et_note)).setText("Likes long walks");
        shadowOf(noteEditor).clickMenuItem(R.id.item_action);
        Wait.until(() -> "Likes long walks".equals(note.getText().toString()));
        assertTrue(noteEditor.isFinishing());
        assertEquals("Likes long walks", me.attrs().optString("1010"));

        // hobbies: the first and third entertainment
        UpdateEntertainmentActivity hobbies = open(profile, R.id.tv_entertainment, UpdateEntertainmentActivity.class);
        RecyclerView tags = hobbies.findViewById(R.id.recycler_view);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(hobbies).clickMenuItem(R.id.menu_update);
        String[] labels = ProfileOptions.entertainmentValues(profile);
        TextView entertainment = profile.findViewById(R.id.tv_entertainment);
        Wait.until(() -> (labels[0] + " " + labels[2] + " ").equals(entertainment.getText().toString()));
        assertEquals("[1,3]", me.attrs().optJSONArray("1018").toString());

        // region: a country, then one of its states, from region.db
        RegionActivity countries = open(profile, R.id.tv_region, RegionActivity.class);
        RegionActivity states = pick(countries, "China", RegionActivity.class);
        pick(states, "Beijing", null);
        TextView region = profile.findViewById(R.id.tv_region);
        Wait.until(() -> "China Beijing".equals(region.getText().toString()));
        assertTrue(countries.isFinishing() && states.isFinishing());
        assertEquals("102", me.attrs().optString("1002"));
    }

    /** Clicks a row of my profile and opens the page it started. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> page) {
        from.findViewById(viewId).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    /** Clicks the region row with this name; a row with sub-regions opens the next level. */
    private static <T extends Activity> T pick(RegionActivity list, String name, Class<T> next) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (name.equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                row.itemView.performClick();
                if (next == null) return null;
                Intent started = shadowOf(list).getNextStartedActivity();
                return Robolectric.buildActivity(next, started).setup().get();
            }
        }
        assertFalse("no region " + name, true);
        return null;
    }
}
