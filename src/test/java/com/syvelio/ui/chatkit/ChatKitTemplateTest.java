package com.syvelio.ui.chatkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.cyvaza.belriza.AppTestRunner;
import com.syvelio.ui.chat.CJ_ChatKitTest;
import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.style001.ChatKitTemplate001;
import com.syvelio.ui.chatkit.style001.settings.Style001Settings;
import com.syvelio.ui.chatkit.style002.ChatKitTemplate002;
import com.syvelio.ui.chatkit.style002.settings.ChatKitStyle;
import com.syvelio.ui.chatkit.widgets.TriggerView;
import com.syvelio.ui.kit.model.IndicatorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.cache.BaseBuilder;

/** Chat screens on the two chat-kit templates: banner, sending, and the keyboard/panel switches. */
@RunWith(AppTestRunner.class)
public class ChatKitTemplateTest {

    public static class Sent extends BaseBuilder<String, Sent> {
    }

    /** A message row. */
    public static class Line extends MageViewHolderForActivity<Activity, String> {
        public static int LAYOUT_ID = android.R.layout.simple_list_item_1;

        public Line(Activity activity, View view) {
            super(activity, view);
        }

        @Override public void findViews() { }
        @Override public void loadData() { ((TextView) getItemView()).setText(getData()); }
    }

    public static class One extends ChatKitTemplate001<String> {
        final Sent sent = new Sent();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.cyvaza.belriza.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void setSettings(Style001Settings settings) { settings.getPanel().getItemTypes().add(new Pair<>(0, Line.class)); }
        @Override public void setNavigationBanner(FrameLayout banner) { banner.addView(title(this, "Anna")); }
        @Override public void sendText(String text, long time) { sent.add(text); show(this); }
        @Override public void sendVoice(String path, long time) { }
        @Override public BaseBuilder initPresenter() { return sent; }
        @Override public void initListeners() { }
        @Override public void initData() { }
        @Override public void sendAudio(AudioFile file, long time) { }
        @Override public void onItemClicked(IndicatorItem item) { }
        @Override public void onImageExpressionClick(String url, long time) { }
    }

    public static class Two extends ChatKitTemplate002<String> {
        final Sent sent = new Sent();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.cyvaza.belriza.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void setNavigationBanner(FrameLayout banner) { banner.addView(title(this, "Ben")); }
        @Override public void applyStyleSettings(ChatKitStyle style) { style.getAdapterStyle().getViewTypes().add(new Pair<>(0, Line.class)); }
        @Override public void setTitleBarHeight(int height) { }
        @Override public void sendTextMessage(String text, long time) { sent.add(text); show(this); }
        @Override public void sendImageMessage(String path, long time) { }
        @Override public BaseBuilder initPresenter() { return sent; }
        @Override public void initListeners() { }
        @Override public void initData() { }
        @Override public void sendAudio(AudioFile file, long time) { audio = file; }
        @Override public void onItemClicked(IndicatorItem item) { }
        AudioFile audio;

        @Override
        public void setTriggerViews(ArrayList<TriggerView> triggers) {
            int[] icons = {R.drawable.ic_keyboard_alt_black_48dp, R.drawable.ic_keyboard_voice_black_48dp, R.drawable.ic_add_black_48dp};
            for (int i = 0; i < icons.length; i++) { // 1 emoticons, 2 voice, 3 tools
                triggers.get(i).setTriggerAction(i + 1);
                triggers.get(i).setImageResource(icons[i]);
            }
        }
    }

    static TextView title(android.content.Context context, String text) {
        TextView title = new TextView(context);
        title.setText(text);
        return title;
    }

    /** The screen puts its new message on the list, as an app does. */
    static void show(Activity page) {
        ((RecyclerView) page.findViewById(R.id.chat_message_list)).getAdapter().notifyDataSetChanged();
    }

    static String shown(Activity page) {
        ShadowLooper.idleMainLooper();
        return ((TextView) ((ViewGroup) page.findViewById(R.id.chat_message_list)).getChildAt(0)).getText().toString();
    }

    static String banner(Activity page) {
        return ((TextView) ((FrameLayout) page.findViewById(R.id.custom_navigation_banner)).getChildAt(0)).getText().toString();
    }

    @Test
    public void firstTemplateSendsTextAndSwitchesBetweenEmoticonsToolsAndVoice() {
        One page = Robolectric.buildActivity(One.class).setup().get();
        assertEquals("Anna", banner(page));
        ((EditText) page.findViewById(R.id.input_edit)).setText("hey");
        page.findViewById(R.id.input_bar_btn_send).performClick();
        assertEquals(List.of("hey"), page.sent.getItems());
        assertEquals("hey", shown(page));

        page.findViewById(R.id.input_bar_btn_expression).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.expression_bar).isShown());
        page.findViewById(R.id.input_bar_btn_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.tools_bar).isShown());
        assertFalse(page.findViewById(R.id.expression_bar).isShown());

        page.findViewById(R.id.input_bar_btn_voice).performClick();
        View voice = page.findViewById(R.id.send_voice_btn);
        assertTrue(voice.isShown());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        CJ_ChatKitTest.touch(page, voice, MotionEvent.ACTION_DOWN);
        assertTrue(page.findViewById(R.id.voice_board) != null);
        CJ_ChatKitTest.touch(page, voice, MotionEvent.ACTION_UP);
        assertEquals(null, page.findViewById(R.id.voice_board));
    }

    @Test
    public void secondTemplateOpensThePanelOfEachTriggerAndSends() {
        Two page = Robolectric.buildActivity(Two.class).setup().get();
        assertEquals("Ben", banner(page));
        page.findViewById(R.id.trigger_01).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.expression_bar).isShown());
        page.findViewById(R.id.trigger_02).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.audio_record_bar).isShown());
        assertFalse(page.findViewById(R.id.expression_bar).isShown());

        ((EditText) page.findViewById(R.id.input_edit)).setText("hello");
        page.findViewById(R.id.input_bar_btn_send).performClick();
        assertEquals(List.of("hello"), page.sent.getItems());
        assertEquals("hello", shown(page));
    }

    @Test
    public void secondTemplateKeepsAVoiceNoteSentFromTheAuditionPanel() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Two page = Robolectric.buildActivity(Two.class).setup().get();
        page.findViewById(R.id.trigger_02).performClick();
        ShadowLooper.idleMainLooper();
        View record = page.findViewById(R.id.btn_record);
        CJ_ChatKitTest.touch(page, record, MotionEvent.ACTION_DOWN);
        Thread.sleep(1100); // longer than the shortest note
        // let go on the audition button (the record button, which took the press, gets the release):
        // the note waits in the audition panel, then is sent from there
        CJ_ChatKitTest.touch(page, page.findViewById(R.id.btn_audition), MotionEvent.ACTION_UP);
        page.findViewById(R.id.tv_send).performClick();
        assertTrue(new File(page.audio.getPath()).exists());

        page.findViewById(R.id.trigger_02).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(page.audio.getPath()).exists());
    }
}
