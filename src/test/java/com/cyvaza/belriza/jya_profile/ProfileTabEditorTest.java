package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivityTabLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** B25: the tabbed editor shows my photos on its first tab and my profile on the second. */
@RunWith(AppTestRunner.class)
public class ProfileTabEditorTest {

    @Test
    public void photoTabListsMyPhotosAndInfoTabShowsMyProfile() throws Exception {
        Accounts.register("Ola", "f").login();
        Accounts.upload(Accounts.picture(RuntimeEnvironment.getApplication().getCacheDir(), "o.png"), "2");

        ProfileDetailActivityTabLayout a = Robolectric.buildActivity(ProfileDetailActivityTabLayout.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.jya_profile_photo), tabs.getTabAt(0).getText().toString());
        assertEquals(a.getString(R.string.jya_profile_info), tabs.getTabAt(1).getText().toString());
        assertEquals("Ola", ((TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());

        RecyclerView photos = a.findViewById(R.id.rv_profile_photo);
        Wait.until(() -> photos.getAdapter().getItemCount() == 2);

        tabs.getTabAt(1).select();
        TextView height = a.findViewById(R.id.tv_height);
        Wait.until(() -> height != null && "170 cm".equals(height.getText().toString()));
        assertEquals(ProfileOptions.sexValue(a, "f"), ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());

        // back leaves the editor
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
