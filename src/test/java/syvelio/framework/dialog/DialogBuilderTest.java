package syvelio.framework.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.belriza.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.MageActivityTest;
import syvelio.mage.store.loading.MageLoading;

/** The dialogs a screen builds: two buttons, a list, the loading dialog. */
@RunWith(AppTestRunner.class)
public class DialogBuilderTest {

    @Test
    public void dialogsShowAndReturnTheChoice() {
        ActivityController<MageActivityTest.Screen> page = Robolectric.buildActivity(MageActivityTest.Screen.class).setup();
        MageActivityTest.Screen screen = page.get();
        List<String> chosen = new ArrayList<>();

        AlertDialog message = DialogFactory.createMessageDialog(screen).setTitle("Delete?").setMessage("It cannot be undone")
                .setPositiveButton("Delete", (d, which) -> chosen.add("delete"))
                .setNegativeButton("Keep", (d, which) -> chosen.add("keep")).show();
        assertEquals("It cannot be undone", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Keep", message.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        message.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(message.isShowing());

        AlertDialog list = DialogFactory.createListDialog(screen).setTitle("Report")
                .setItems(new String[]{"Spam", "Abuse"}, (d, which) -> chosen.add("item " + which)).showWithWidth(300);
        assertEquals(2, list.getListView().getCount());
        list.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertFalse(list.isShowing());
        assertEquals(List.of("keep", "item 1"), chosen);

        // the loading dialog is bound to the page: it goes when the page is destroyed
        MageLoading.getInstance().show(screen);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(loading.findViewById(syvelio.app.base.R.id.loading).isShown());
        page.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
