package com.cyvaza.belriza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.login.LoginNewActivity;
import com.cyvaza.belriza.register.RegisterGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import appserver.Store;

/**
 * Starts the program under Robolectric (its host here) with the stand-in server:
 * mvn -B test -Dtest=StartApp . The launcher activity starts through the real Application and
 * manifest. On a fresh install it opens the register guide; from there the user logs in with an
 * account the server knows, and the main screen shows its tabs. Each screen's visible texts are
 * printed and a PNG of it is written to target/. Not part of the test suite (the name matches no
 * test pattern).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    private static final String PASSWORD = "secret123";

    @Test
    public void main() throws Exception {
        ManifestProviders.install();
        System.out.println("=== " + RuntimeEnvironment.getApplication().getClass().getName()
                + " started, stand-in server at " + AppTestRunner.SERVER.getBaseUrl() + " ===");
        File regions = RuntimeEnvironment.getApplication().getDatabasePath("region.db");
        Wait.until(() -> regions.length() > 0 && !SharedPrefsHelper.getRegionDbFileMd5().isEmpty());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        RegisterGuideActivity guide = Robolectric.buildActivity(RegisterGuideActivity.class, next(main.get())).setup().get();
        show("fresh install: the register guide", guide, "target/start-guide.png");

        // someone who registered earlier logs in on this device
        String phone;
        Store store = AppTestRunner.SERVER.getStore();
        synchronized (store) {
            Store.User user = store.newUser();
            user.mobile = phone = "13800138000";
            user.nationcode = "86";
            user.pwSha1 = Store.sha1(PASSWORD);
        }
        guide.findViewById(R.id.activity_register_login_button).performClick();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next(guide)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_phone_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        Intent loggedIn = next(login);

        // the main screen runs once (singleTask): the login hands it the result as a new intent
        main.newIntent(loggedIn);
        Wait.until(() -> main.get().getSupportFragmentManager().findFragmentByTag("match") != null);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        show("after the login: the main screen", main.get(), "target/start-main.png");
    }

    /** The screen the given one starts next (once the network answer has arrived). */
    private static Intent next(Activity screen) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = next[0] != null ? next[0] : shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Prints the texts the user sees on the screen and writes a picture of it. */
    private static void show(String what, Activity screen, String png) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = screen.getWindow().getDecorView();
        System.out.println("=== " + what + " (" + screen.getClass().getSimpleName() + ") ===");
        printTexts(decor, 0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(png);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file.getAbsolutePath() + " ===");
    }

    private static void printTexts(View view, int depth) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            Rect bounds = new Rect();
            if (text != null && text.length() > 0 && view.getGlobalVisibleRect(bounds)) {
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " \"" + text + "\" "
                        + bounds.toShortString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), depth + 1);
        }
    }
}
