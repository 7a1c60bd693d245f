package com.cyvaza.belriza.jya_message;

import static com.cyvaza.belriza.jya_message.MessageTests.account;
import static com.cyvaza.belriza.jya_message.MessageTests.api;
import static com.cyvaza.belriza.jya_message.MessageTests.member;
import static com.cyvaza.belriza.jya_message.MessageTests.start;
import static com.cyvaza.belriza.jya_message.MessageTests.texts;
import static com.cyvaza.belriza.jya_message.MessageTests.until;
import static com.cyvaza.belriza.jya_message.MessageTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.jya_message.MessageTests.Peer;
import com.cyvaza.belriza.jya_message.chat.ChatActivity;
import com.cyvaza.belriza.redpacket.NewUserRedPacketActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import appserver.Store;
import syvelio.mage.audio.file.AudioFile;

/** M5: the chat with another user, both ways, over the socket. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChatTest {

    @After
    public void tearDown() {
        MessageTests.stop();
    }

    @Test
    public void sendsTextEmoticonPictureAndVoiceNote() throws Exception {
        Store.User me = account("Lea", "f");
        try (Peer pat = new Peer(account("Pat", "m"))) {
            pat.send(me, 0, "Hi Lea", null);
            MainActivity main = start(me);
            until(() -> com.cyvaza.belriza.jya_framework.database.dao.ConversationDao.getInstance().getByUid(pat.user.uid) != null);
            ChatActivity chat = open(main, pat);
            assertEquals("Pat", ((Toolbar) chat.findViewById(R.id.toolBar)).getTitle().toString());
            // Lea is no member: Pat's message stays locked and is not shown
            assertTrue(!texts(list(chat)).contains("Hi Lea"));

            type(chat, "Hello Pat");
            until(() -> sent(me, pat, 0) == 1 && shown(chat, "Hello Pat", com.syvelio.ui.R.id.holder_progress) == View.GONE);
            assertEquals(View.GONE, shown(chat, "Hello Pat", com.syvelio.ui.R.id.holder_failed_icon));

            // an emoticon from the emoticon board
            chat.findViewById(com.syvelio.ui.R.id.input_bar_btn_expression).performClick();
            until(() -> emoticon(chat) != null);
            emoticon(chat).performClick();
            assertEquals("[smile]", ((EditText) chat.findViewById(com.syvelio.ui.R.id.input_bar_edit)).getText().toString());
            chat.findViewById(com.syvelio.ui.R.id.input_bar_btn_more_or_send).performClick();
            until(() -> lastText(me, pat).equals("[smile]"));

            // a picture (as the image picker hands it over) and a recorded voice note
            chat.sendImage(file("picture.png", 64), System.currentTimeMillis());
            until(() -> sent(me, pat, 6) == 1);
            AudioFile voice = new AudioFile();
            voice.setPath(file("voice.amr", 32));
            voice.setStartTime(System.currentTimeMillis() - 3000);
            voice.setEndTime(System.currentTimeMillis());
            chat.playVoice(voice, System.currentTimeMillis());
            until(() -> sent(me, pat, 1) == 1);
            synchronized (AppTestRunner.SERVER.getStore()) {
                Store.Message picture = last(me, pat, 6), note = last(me, pat, 1);
                assertTrue(picture.url, picture.url.contains("/file/"));
                assertTrue(note.url, note.url.contains("/file/"));
                assertEquals("3000", note.msglength);
            }
            until(() -> pat.frames.stream().filter(f -> f.optJSONObject("data") != null
                    && me.uid.equals(f.optJSONObject("data").optString("from"))).count() == 4);
        }
    }

    @Test
    public void showsWhatTheOtherUserSendsAndTranslatesIt() throws Exception {
        Store.User me = account("Uma", "f");
        member(me);
        try (Peer tom = new Peer(account("Tom", "m"))) {
            MainActivity main = start(me);
            tom.send(me, 0, "Hi Uma", null);
            until(() -> com.cyvaza.belriza.jya_framework.database.dao.ConversationDao.getInstance().getByUid(tom.user.uid) != null);
            ChatActivity chat = open(main, tom);
            until(() -> texts(list(chat)).contains("Hi Uma"));

            byte[] png = java.nio.file.Files.readAllBytes(new File(file("photo.png", 0)).toPath());
            tom.send(me, 6, "", new JSONObject().put("url", MessageTests.upload(tom.user, "6", png))
                    .put("width", 8).put("height", 6));
            tom.send(me, 1, "", new JSONObject().put("url", MessageTests.upload(tom.user, "1", new byte[64]))
                    .put("msglength", "4000"));
            tom.send(me, 1004, "Tom added you as a friend", null);
            tom.send(me, 2018, "", new JSONObject().put("ext", new JSONObject().put("title", "A red packet for you")
                    .put("subtitle", "Open it now").put("go", "110400").toString()));
            until(() -> texts(list(chat)).contains("A red packet for you"));
            List<String> shown = texts(list(chat));
            assertTrue(shown.toString(), shown.contains("4'"));
            assertEquals(com.syvelio.ui.R.id.holder_system_msg_content,
                    withText(list(chat), "Tom added you as a friend").getId());
            assertTrue(shown.toString(), shown.contains("Open it now"));
            assertNotNull(list(chat).findViewById(com.syvelio.ui.R.id.holder_image_content));

            // the red packet opens its page
            row(list(chat), "A red packet for you").performClick();
            MessageTests.opened(chat, NewUserRedPacketActivity.class);

            // long press on Tom's text: translate
            row(list(chat), "Hi Uma").findViewById(com.syvelio.ui.R.id.holder_msg_content).performLongClick();
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shadowOf(items).performItemClick(0);
            until(() -> texts(list(chat)).stream().anyMatch(t -> t.startsWith("[") && t.endsWith("] Hi Uma")));
        }
    }

    @Test
    public void aMessageToSomeoneWhoBlockedMeFailsAndCanBeSentAgain() throws Exception {
        Store.User me = account("Ida", "f");
        try (Peer max = new Peer(account("Max", "m"))) {
            max.send(me, 0, "Hey", null);
            MainActivity main = start(me);
            until(() -> com.cyvaza.belriza.jya_framework.database.dao.ConversationDao.getInstance().getByUid(max.user.uid) != null);
            ChatActivity chat = open(main, max);
            api(max.user, "relationcontrol", "addblackuser", "blackuid", me.uid);

            type(chat, "Are you there?");
            until(() -> shown(chat, "Are you there?", com.syvelio.ui.R.id.holder_failed_icon) == View.VISIBLE);
            assertEquals(0, sent(me, max.user, 0));

            api(max.user, "relationcontrol", "delblackuser", "blackuid", me.uid);
            row(list(chat), "Are you there?").findViewById(com.syvelio.ui.R.id.holder_failed_icon).performClick();
            until(() -> sent(me, max.user, 0) == 1
                    && shown(chat, "Are you there?", com.syvelio.ui.R.id.holder_failed_icon) == View.GONE);
        }
    }

    /** The chat with the user, as the conversation list's route opens it. */
    static ChatActivity open(MainActivity main, Peer peer) {
        Intent intent = new Intent(main, ChatActivity.class).putExtra("uid", peer.user.uid);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static RecyclerView list(ChatActivity chat) {
        return chat.findViewById(com.syvelio.ui.R.id.chat_msg_list);
    }

    /** Types the text and taps send. */
    private static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(com.syvelio.ui.R.id.input_bar_edit)).setText(text);
        chat.findViewById(com.syvelio.ui.R.id.input_bar_btn_more_or_send).performClick();
    }

    /** The message row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The visibility of a view in the row that shows the text (-1 while there is no such row). */
    private static int shown(ChatActivity chat, String text, int id) {
        View row = row(list(chat), text);
        return row == null ? -1 : row.findViewById(id).getVisibility();
    }

    /** The first emoticon of the board. */
    private static View emoticon(ChatActivity chat) {
        View board = chat.findViewById(com.syvelio.ui.R.id.input_expression_item);
        return board != null && board.isShown() ? board : null;
    }

    private static int sent(Store.User from, Peer to, int msgtype) {
        return sent(from, to.user, msgtype);
    }

    private static int sent(Store.User from, Store.User to, int msgtype) {
        synchronized (AppTestRunner.SERVER.getStore()) {
            int n = 0;
            for (Store.Message m : AppTestRunner.SERVER.getStore().messages) {
                if (m.from.equals(from.uid) && m.to.equals(to.uid) && m.msgtype == msgtype) n++;
            }
            return n;
        }
    }

    private static Store.Message last(Store.User from, Peer to, int msgtype) {
        Store.Message found = null;
        for (Store.Message m : AppTestRunner.SERVER.getStore().messages) {
            if (m.from.equals(from.uid) && m.to.equals(to.user.uid) && m.msgtype == msgtype) found = m;
        }
        return found;
    }

    private static String lastText(Store.User from, Peer to) {
        synchronized (AppTestRunner.SERVER.getStore()) {
            Store.Message m = last(from, to, 0);
            return m == null ? "" : m.chatmsg;
        }
    }

    /** A small file on the device, as the camera or the recorder left it. */
    private static String file(String name, int bytes) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".png")) {
                android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[bytes]);
            }
        }
        return f.getAbsolutePath();
    }
}
