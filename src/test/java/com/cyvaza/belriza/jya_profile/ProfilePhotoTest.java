package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.activity.ProfileBigPhotoActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfileDetailActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfilePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** B21: my photos page lists my life photos after the upload tile and opens one big. */
@RunWith(AppTestRunner.class)
public class ProfilePhotoTest {

    @Test
    public void listsMyLifePhotosAndOpensTheTappedOne() throws Exception {
        Accounts me = Accounts.register("Ida", "f").login();
        java.io.File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Accounts.upload(Accounts.picture(dir, "a.png"), "2");
        Accounts.upload(Accounts.picture(dir, "b.png"), "2");

        ProfilePhotoActivity a = Robolectric.buildActivity(ProfilePhotoActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.rv_profile_photo);
        Wait.until(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("Ida", ((android.widget.TextView) a.findViewById(R.id.tv_nick_name)).getText().toString());

        Wait.until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        View second = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_status).getVisibility());
        second.findViewById(R.id.image_view).performClick();
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileBigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("selectIndex", -1));
        List<?> photos = (List<?>) big.getSerializableExtra("lifePhotoList");
        assertEquals(me.stored().photos.get(1).url, ((LifePhotoBean) photos.get(1)).url);
        assertTrue(big.getBooleanExtra("isShowToolbar", false));

        a.findViewById(R.id.iv_info).performClick();
        assertEquals(ProfileDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
