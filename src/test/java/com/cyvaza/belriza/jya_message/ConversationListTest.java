package com.cyvaza.belriza.jya_message;

import static com.cyvaza.belriza.jya_message.MessageTests.account;
import static com.cyvaza.belriza.jya_message.MessageTests.start;
import static com.cyvaza.belriza.jya_message.MessageTests.texts;
import static com.cyvaza.belriza.jya_message.MessageTests.until;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_message.MessageTests.Peer;
import com.cyvaza.belriza.jya_message.conversation.ConversationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import appserver.Store;

/** M2: the conversation list, from the database and updated by the socket's pushes. */
@RunWith(AppTestRunner.class)
public class ConversationListTest {

    @After
    public void tearDown() {
        MessageTests.stop();
    }

    @Test
    public void messagesShowAsConversationsNewestFirstWithUnreadCounts() throws Exception {
        Store.User me = account("Mia", "f");
        try (Peer ann = new Peer(account("Ann", "m")); Peer ben = new Peer(account("Ben", "m"))) {
            // Ann writes while the app is closed: the server keeps it until the app connects
            ann.send(me, 0, "Are you there?", null);
            // and then puts up an avatar: her row asks for it
            String avatar = AppTestRunner.SERVER.getBaseUrl() + "file/ann.jpg";
            synchronized (AppTestRunner.SERVER.getStore()) {
                // (the server's JSONObject is not the one of the app's sandbox)
                Object attrs = Store.User.class.getField("attrs").get(ann.user);
                attrs.getClass().getMethod("put", String.class, Object.class).invoke(attrs, "221", avatar);
            }
            MainActivity main = start(me);
            main.selectTab("120100");
            RecyclerView list = conversations(main).getRecyclerView();
            until(() -> texts(list).contains("Ann"));
            until(() -> avatar.equals(ConversationDao.getInstance().getByUid(ann.user.uid).avatar));

            Thread.sleep(1100);
            ben.send(me, 0, "Hi Mia", null);
            ben.send(me, 0, "Coffee tomorrow?", null);
            until(() -> unread(ben) == 2 && texts(list).contains("Ben"));
            assertEquals(Arrays.asList("Ben", "Ann"), titles(list));

            Thread.sleep(1100);
            ann.send(me, 0, "Hello again", null);
            until(() -> unread(ann) == 2);
            until(() -> titles(list).equals(Arrays.asList("Ann", "Ben")));
            // the app user is not a member: the messages stay locked
            assertEquals("Locked message, tap to unlock", texts(list).get(1));
        }
    }

    @Test
    public void manageModeDeletesTheSelectedConversationsHereAndOnTheServer() throws Exception {
        Store.User me = account("Noa", "f");
        try (Peer ivo = new Peer(account("Ivo", "m")); Peer jan = new Peer(account("Jan", "m"))) {
            ivo.send(me, 0, "Hey", null);
            jan.send(me, 0, "Hello", null);
            MainActivity main = start(me);
            main.selectTab("120100");
            RecyclerView list = conversations(main).getRecyclerView();
            until(() -> texts(list).containsAll(Arrays.asList("Ivo", "Jan")));
            Toolbar toolbar = main.getSupportFragmentManager().findFragmentByTag("message").getView().findViewById(R.id.toolBar);
            assertEquals(Arrays.asList("Edit"), shownMenu(toolbar));

            toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
            until(() -> shownMenu(toolbar).equals(Arrays.asList("Cancel")));
            row(list, "Ivo").performClick();
            until(() -> shownMenu(toolbar).equals(Arrays.asList("Delete", "Cancel")));
            toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);

            until(() -> !texts(list).contains("Ivo"));
            assertEquals(Arrays.asList("Jan"), titles(list));
            assertEquals(Arrays.asList("Edit"), shownMenu(toolbar));
            assertEquals(null, ConversationDao.getInstance().getByUid(ivo.user.uid));
            synchronized (AppTestRunner.SERVER.getStore()) {
                for (Store.Message m : AppTestRunner.SERVER.getStore().messages) {
                    if (m.to.equals(me.uid)) assertEquals(m.from.equals(ivo.user.uid), m.deletedBy.contains(me.uid));
                }
            }
        }
    }

    /** The titles of the toolbar's menu items that are shown. */
    private static java.util.List<String> shownMenu(Toolbar toolbar) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            if (toolbar.getMenu().getItem(i).isVisible()) shown.add(toolbar.getMenu().getItem(i).getTitle().toString());
        }
        return shown;
    }

    /** The row (its clickable main area) that shows the nickname. */
    static android.view.View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nickname)) {
                return list.getChildAt(i).findViewById(com.syvelio.ui.R.id.item_main_container);
            }
        }
        return null;
    }

    /** The conversation list, once the message tab shows it. */
    static ConversationFragment conversations(MainActivity main) {
        until(() -> conversationPage(main) != null);
        return conversationPage(main);
    }

    private static ConversationFragment conversationPage(MainActivity main) {
        MessageFragment tab = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("message");
        for (androidx.fragment.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page instanceof ConversationFragment) return (ConversationFragment) page;
        }
        return null;
    }

    private static int unread(Peer peer) {
        Conversation c = ConversationDao.getInstance().getByUid(peer.user.uid);
        return c == null ? 0 : c.unReadNum;
    }

    /** The nicknames of the rows, top to bottom. */
    private static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(com.syvelio.ui.R.id.holder_title) != null) {
                titles.add(texts(list.getChildAt(i)).get(0));
            }
        }
        return titles;
    }
}
