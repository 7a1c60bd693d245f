package com.cyvaza.belriza.accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.register.RegisterInfoActivity;
import com.syvelio.ui.image.AlbumList;
import com.syvelio.ui.image.model.SelectedImage;
import com.syvelio.ui.image.picker.ImagePicker;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import appserver.Store;
import syvelio.mage.store.loading.MageLoading;

/** Accounts on the stand-in server, a clean session, the screens' answers, stand-in tab pages. */
final class AccountsTestSupport {

    static final String PASSWORD = "secret123";
    private static int accounts;

    private AccountsTestSupport() {
    }

    /** A phone account (nation code 86) that registered with the server earlier. */
    static Store.User phoneAccount() {
        Store s = AppTestRunner.SERVER.getStore();
        synchronized (s) {
            Store.User u = s.newUser();
            u.mobile = "1370" + (System.currentTimeMillis() % 1_000_000) + (accounts++);
            u.nationcode = "86";
            u.pwSha1 = Store.sha1(PASSWORD);
            return u;
        }
    }

    /** An account registered earlier through a sign-in service ("plat:token", as the server keys it). */
    static Store.User partnerAccount(String plat, String token) {
        Store s = AppTestRunner.SERVER.getStore();
        synchronized (s) {
            Store.User u = s.newUser();
            u.partner = plat + ":" + token;
            return u;
        }
    }

    /** A field of the server's state that is a JSON object, read as the app's JSON type. */
    static JSONObject serverJson(Object owner, String field) throws Exception {
        synchronized (AppTestRunner.SERVER.getStore()) {
            return new JSONObject(String.valueOf(owner.getClass().getField(field).get(owner)));
        }
    }

    /** Each test as a fresh start of the app's process: no one logged in, no loading dialog left. */
    static TestRule freshProcess() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                UserSession.clearUser();
                UserSession.setUid("");
                ShadowToast.reset();
                Field loading = MageLoading.class.getDeclaredField("instance");
                loading.setAccessible(true);
                loading.set(null, null);
            }
        };
    }

    /** The region list is copied from the assets on a thread at start; the screens read it. */
    static void regionDbReady() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("region.db");
        Wait.until(() -> db.length() > 0 && !SharedPrefsHelper.getRegionDbFileMd5().isEmpty());
    }

    /** The main screen started with a phone account stored by an earlier login: it logs in alone. */
    static ActivityController<MainActivity> mainScreenOf(Store.User me) {
        SharedPrefsHelper.setAccount(me.mobile);
        SharedPrefsHelper.setPassword(PASSWORD);
        SharedPrefsHelper.setNationCode("86");
        SharedPrefsHelper.setLoginType("0");
        return mainScreen();
    }

    /** The main screen started with what an earlier login stored; it waits for the tabs. */
    static ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> main.get().getSupportFragmentManager().findFragmentByTag("match") != null);
        return main;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The next screen the given one starts (once the network answer has arrived). */
    static Intent started(Activity screen) {
        return startedForResult(screen).intent;
    }

    /** The next screen the given one starts, with its request code (-1 for a plain start). */
    static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        AtomicReference<ShadowActivity.IntentForResult> next = new AtomicReference<>();
        Wait.until(() -> {
            if (next.get() == null) next.set(shadowOf(screen).getNextStartedActivityForResult());
            return next.get() != null;
        });
        // every start is also listed among the plain starts
        if (shadowOf(screen).peekNextStartedActivity() == next.get().intent) shadowOf(screen).getNextStartedActivity();
        return next.get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The profile step as a user fills it: a photo from the album, nickname, gender, birthday and
     * height, then Done.
     */
    static void fillProfileAndFinish(RegisterInfoActivity page, String nick) throws Exception {
        fillProfileAndFinish(page, nick, true);
    }

    static void fillProfileAndFinish(RegisterInfoActivity page, String nick, boolean pickBirthday) throws Exception {
        page.findViewById(R.id.activity_register_info_avatar).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals(AlbumList.class.getName(), started(page).getComponent().getClassName());
        SelectedImage photo = new SelectedImage();
        photo.setName(picture("me.png").getPath());
        ArrayList<SelectedImage> picked = new ArrayList<>();
        picked.add(photo);
        // the album hands the chosen photo back
        ImagePicker.instance.getCallback().onPhotosChanged(picked);

        type(page, R.id.activity_register_info_name, nick);
        page.findViewById(R.id.activity_register_info_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_female).performClick();
        if (pickBirthday) {
            page.findViewById(R.id.activity_register_info_birthday).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment datePicker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
            datePicker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        }
        page.findViewById(R.id.activity_register_info_height).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(page).clickMenuItem(R.id.menu_finish_register_info);
    }

    /** A photo on the device, as the album hands it back. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
