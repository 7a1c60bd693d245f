package com.cyvaza.belriza.jya_profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_profile.activity.ProfileBigPhotoActivity;
import com.cyvaza.belriza.jya_profile.activity.owner.ProfilePhotoActivity;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** B22: a picked picture is uploaded as a life photo; the big viewer deletes the photo it shows. */
@RunWith(AppTestRunner.class)
public class LifePhotoUploadDeleteTest {

    @Test
    public void pickedPhotoIsUploadedAndTheShownPhotosAreDeleted() throws Exception {
        Accounts me = Accounts.register("Jo", "f").login();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Accounts.upload(Accounts.picture(dir, "old.png"), "2");

        ProfilePhotoActivity page = Robolectric.buildActivity(ProfilePhotoActivity.class).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv_profile_photo);
        Wait.until(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(0) != null);

        // the upload tile offers camera or gallery; the gallery hands back the picture chosen there
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 1, 1);
        SelectedImage picked = new SelectedImage();
        picked.setName(Accounts.picture(dir, "new.png").getPath());
        ArrayList<SelectedImage> pickedList = new ArrayList<>();
        pickedList.add(picked);
        ImagePicker.instance.getCallback().onPhotosChanged(pickedList);

        Wait.until(() -> me.stored().photos.size() == 2);
        int newPid = me.stored().photos.get(1).pid;
        Wait.until(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(1) != null);
        TextView status = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status);
        assertEquals(page.getString(R.string.jya_profile_photo_audit), status.getText().toString());

        // the second photo (the older one), deleted from the big viewer's delete button
        Wait.until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view).performClick();
        Intent big = shadowOf(page).getNextStartedActivity();
        ProfileBigPhotoActivity viewer = Robolectric.buildActivity(ProfileBigPhotoActivity.class, big).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.delete_layout).getVisibility());
        viewer.findViewById(R.id.delete_layout).performClick();
        Wait.until(() -> me.stored().photos.size() == 1);
        assertEquals(newPid, me.stored().photos.get(0).pid);
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);

        // the last one, from the viewer's menu: the viewer closes
        shadowOf(viewer).clickMenuItem(R.id.menu_delete_photo);
        Wait.until(() -> me.stored().photos.isEmpty());
        Wait.until(viewer::isFinishing);
    }
}
