package com.syvelio.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.bubble.holder.BubbleMessageHolder;
import com.syvelio.ui.chat.config2.ExpressionConfig;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.inputbar.impl.config.InputBarConfig;
import com.syvelio.ui.chat.panel.PanelCallback;
import com.syvelio.ui.chat.panel.message.impl.DefaultMessageListPanel;
import com.syvelio.ui.chat.presenter.ChatPresenter;
import com.syvelio.ui.chat.presenter.ChatPresenterImpl;
import com.syvelio.ui.chat.tools.ToolsBarConfig;
import com.syvelio.ui.chat.tools.ToolsBarItem;
import com.syvelio.ui.chat.viewholders.system.CJ_SystemHolder;
import com.syvelio.ui.chat.viewholders.text.CJ_TextLeftHolder;
import com.syvelio.ui.chat.viewholders.text.CJ_TextRightHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.cache.BaseBuilder;

/** A chat screen on the chat kit: messages in their rows, sending text, emoticons, tools, voice. */
@RunWith(AppTestRunner.class)
public class CJ_ChatKitTest {

    static class Msg {
        final String text;
        final int type; // 0 received, 1 sent, 2 system

        Msg(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    public static class Msgs extends BaseBuilder<Msg, Msgs> {
    }

    public static class Received extends CJ_TextLeftHolder<Msg> {
        public Received(Activity activity, View view) {
            super(activity, view);
        }

        @Override public void setTranslationTextView(TextView textView) { }
        @Override public void setContent(TextView content) { setSpanableContent(getData().text); }
        @Override public void setBubble(View bubble) { }
        @Override public void setMessageTime(TextView time) { }
        @Override public void setAvatar(CircleImageView avatar) { }
        @Override public void onMessageClicked() { }
        @Override public void onMessageLongClicked() { }
    }

    public static class Sent extends CJ_TextRightHolder<Msg> {
        public Sent(Activity activity, View view) {
            super(activity, view);
        }

        @Override public void setProgressBar(ProgressBar progressBar) { }
        @Override public void setSendFailedImageView(ImageView failed) { }
        @Override public void onFailedIconClick(Object data) { }
        @Override public void setContent(TextView content) { setSpanableContent(getData().text); }
        @Override public void setBubble(View bubble) { }
        @Override public void setMessageTime(TextView time) { }
        @Override public void setAvatar(CircleImageView avatar) { }
        @Override public void onMessageClicked() { }
        @Override public void onMessageLongClicked() { }
    }

    public static class Notice extends CJ_SystemHolder<Msg> {
        public Notice(Activity activity, View view) {
            super(activity, view);
        }

        @Override public void setContent(TextView content) { content.setText(getData().text); }
        @Override public void setBubble(View bubble) { }
        @Override public void setMessageTime(TextView time) { }
        @Override public void onMessageClicked() { }
        @Override public void onMessageLongClicked() { }
    }

    /** Written as the app's chat screen is: its layout, containers and configuration. */
    public static class Chat extends CJ_ChatKit {
        final Msgs msgs = new Msgs();
        final List<String> tools = new ArrayList<>();
        CJ_AdapterForActivity adapter;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.cyvaza.belriza.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public int getLayoutId() { return com.cyvaza.belriza.R.layout.jya_activity_chat; }
        @Override public ChatPresenter createPresenter() { return new ChatPresenterImpl(this); }
        @Override public void onMessageReceived(Object message) { }
        @Override public PanelCallback getInputPresenter() { return new DefaultMessageListPanel(); }
        @Override public BaseBuilder getExpressionHelper() { return msgs; }
        @Override public InputBarStyle getInputBarConfig() { return new InputBarConfig(); }
        @Override public void setInputCallback(ToolsBarItem item) { tools.add(item.getLabel()); }
        @Override public FrameLayout getExpressionContainer() { return findViewById(com.cyvaza.belriza.R.id.panel_layout_container); }
        @Override public FrameLayout getMoreContainer() { return findViewById(com.cyvaza.belriza.R.id.tools_bar_container); }
        @Override public FrameLayout getVoiceContainer() { return findViewById(com.cyvaza.belriza.R.id.chat_message_list_root); }
        @Override public FrameLayout getInputBarContainer() { return findViewById(com.cyvaza.belriza.R.id.input_bar_container); }
        @Override public void hideInput() { }
        @Override public void sendText(String text, long time) { postMessage(new Msg(text, 1)); }
        @Override public void sendImage(String path, long time) { }
        @Override public void playVoice(AudioFile file, long time) { }

        @Override
        public ToolsBarConfig getInputEventListener() {
            ToolsBarConfig tools = new BubbleMessageHolder();
            tools.addItem(new ToolsBarItem(1, "Photo", R.drawable.ic_add_black_48dp));
            return tools;
        }

        @Override
        public CJ_AdapterForActivity getCommentAdapter() {
            if (adapter == null) {
                adapter = new CJ_AdapterForActivity(this) {
                    @Override
                    public int getViewType(int position) {
                        return msgs.get(position).type;
                    }
                };
                adapter.setDataSource(msgs);
                adapter.registerViewHolder(0, Received.class);
                adapter.registerViewHolder(1, Sent.class);
                adapter.registerViewHolder(2, Notice.class);
                adapter.build();
            }
            return adapter;
        }
    }

    public static void touch(Activity activity, View view, int action) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, int id) {
        if (view.getId() == id && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void chatShowsItsRowsSendsTextAndOffersEmoticonsToolsAndVoice() throws Exception {
        ExpressionConfig.getInstance().loadFiltered(RuntimeEnvironment.getApplication(), new String[]{"InputExpressions"});
        Chat chat = Robolectric.buildActivity(Chat.class).setup().get();
        chat.postMessage(new Msg("You matched", 2));
        chat.postMessage(new Msg("hello [smile]", 0));
        EditText edit = chat.findViewById(R.id.input_bar_edit);
        edit.setText("hi there");
        chat.findViewById(R.id.input_bar_btn_more_or_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", edit.getText().toString());

        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_msg_list);
        assertEquals(3, list.getChildCount());
        assertEquals("You matched", ((TextView) list.getChildAt(0).findViewById(R.id.holder_system_msg_content)).getText().toString());
        Spanned received = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.holder_msg_content)).getText();
        assertEquals(1, received.getSpans(0, received.length(), ImageSpan.class).length);
        assertEquals("hi there", ((TextView) list.getChildAt(2).findViewById(R.id.holder_msg_content)).getText().toString());

        chat.findViewById(R.id.input_bar_btn_expression).performClick();
        ShadowLooper.idleMainLooper();
        find(chat.getExpressionContainer(), R.id.input_expression_item).performClick();
        assertEquals("[smile]", edit.getText().toString());
        // a key typed by hand shows as its emoticon too
        edit.setText("hi [smile]");
        assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);

        edit.setText("");
        chat.findViewById(R.id.input_bar_btn_more_or_send).performClick();
        ShadowLooper.idleMainLooper();
        find(chat.getMoreContainer(), R.id.tools_bar_item_img).performClick();
        assertEquals(List.of("Photo"), chat.tools);

        chat.findViewById(R.id.input_bar_btn_voice).performClick();
        View record = chat.findViewById(R.id.input_bar_btn_record);
        assertTrue(record.isShown());
        // a finger holds the button through the window: the voice board shows, and letting go ends it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper();
        touch(chat, record, MotionEvent.ACTION_DOWN);
        assertTrue(find(chat.getVoiceContainer(), R.id.voice_board) != null);
        touch(chat, record, MotionEvent.ACTION_UP);
        assertEquals(null, find(chat.getVoiceContainer(), R.id.voice_board));
        chat.findViewById(R.id.input_bar_keyboard).performClick();
        assertTrue(chat.findViewById(R.id.input_bar_edit).isShown());
    }
}
