package com.cyvaza.belriza.jya_search;

import static com.cyvaza.belriza.jya_features.TestApp.logIn;
import static com.cyvaza.belriza.jya_features.TestApp.someone;
import static com.cyvaza.belriza.jya_features.TestApp.tap;
import static com.cyvaza.belriza.jya_features.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_features.TestApp;
import com.cyvaza.belriza.jya_framework.bean.SearchedUserInfo;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_search.searchcondition.SearchConditionActivity;
import com.cyvaza.belriza.jya_search.searchresult.fragments.ResultUserListFragment;
import com.cyvaza.belriza.jya_search.searchresult.list.SearchUserCardList;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import appserver.Store;
import syvelio.mage.jump.route.RouteIntentBuilder;

/** Search from the match menu: the online, nearby and latest tabs, and the search conditions. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @Test
    public void tabsFindOnlineNearbyAndLatestPeoplePageOnAndOpenTheProfile() throws Exception {
        logIn("Seeker", "m");
        SharedPrefsHelper.setLocationInfo("116.40,39.90");
        Store.User nia = someone("Neighbour Nia", "f");
        nia.lng = 116.40;
        nia.lat = 39.90;
        Store.User olivia = someone("Online Olivia", "f");
        for (int i = 1; i <= 21; i++) someone("Newcomer " + i, "f");

        try (Socket connection = online(olivia)) {
            SearchActivity search = TestApp.open(RouteIntentBuilder.build("SearchActivity"), SearchActivity.class);
            Wait.until(() -> rows(search, 0).contains("Online Olivia"));
            assertFalse(rows(search, 0).contains("Neighbour Nia"));
            selectTab(search, 1);
            Wait.until(() -> rows(search, 1).contains("Neighbour Nia"));
            assertFalse(rows(search, 1).contains("Online Olivia"));
            selectTab(search, 2);
            Wait.until(() -> newcomers() == 20);

            // the last newcomer comes with the second page, when the list is scrolled to its end
            RecyclerView latest = list(search, 2).getRecyclerView();
            latest.scrollToPosition(latest.getAdapter().getItemCount() - 1);
            Wait.until(() -> newcomers() == 21);
            int last = SearchUserCardList.getInstance().getSize() - 1;
            while (!SearchUserCardList.getInstance().get(last).avatar.startsWith("Newcomer ")) last--;
            String name = SearchUserCardList.getInstance().get(last).avatar;
            latest.scrollToPosition(last);
            assertTrue(rows(search, 2).contains(name));

            tap(latest, name);
            Intent profile = shadowOf(search).getNextStartedActivity();
            assertEquals("com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity",
                    profile.getComponent().getClassName());
            assertEquals(SearchUserCardList.getInstance().get(last).uid, profile.getStringExtra("toUid"));
        }
    }

    @Test
    public void aChosenConditionIsShownAndChosenAgainNextTime() throws Exception {
        logIn("Picky", "m");
        SearchConditionActivity conditions = Robolectric.buildActivity(SearchConditionActivity.class).setup().get();
        tap(conditions.findViewById(R.id.layout_container), "Gender");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(0, choices.getCheckedItemPosition());
        shadowOf(choices).performItemClick(1);
        ShadowLooper.idleMainLooper();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(conditions.findViewById(R.id.layout_container)).contains("Female"));

        SearchConditionActivity again = Robolectric.buildActivity(SearchConditionActivity.class).setup().get();
        tap(again.findViewById(R.id.layout_container), "Gender");
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    // ------------------------------------------------------------------------------------------

    /** Holds an IM connection for the user, as the app does while it runs: the server counts the user online. */
    private static Socket online(Store.User u) throws Exception {
        String token;
        synchronized (AppTestRunner.SERVER.getStore()) {
            token = AppTestRunner.SERVER.getStore().issueToken(u);
        }
        Socket socket = new Socket("127.0.0.1", AppTestRunner.SERVER.getImPort());
        byte[] hello = new JSONObject().put("user", u.uid).put("token", token).toString().getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeInt(hello.length);
        out.write(hello);
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        in.readFully(new byte[in.readInt()]);
        return socket;
    }

    private static int newcomers() {
        ShadowLooper.idleMainLooper();
        int count = 0;
        for (SearchedUserInfo user : SearchUserCardList.getInstance().getItems()) {
            if (user.avatar != null && user.avatar.startsWith("Newcomer ")) count++;
        }
        return count;
    }

    private static ResultUserListFragment list(SearchActivity search, int tab) {
        ViewPager pager = search.findViewById(R.id.view_pager);
        return (ResultUserListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static List<String> rows(SearchActivity search, int tab) {
        ShadowLooper.idleMainLooper();
        return texts(list(search, tab).getRecyclerView());
    }

    private static void selectTab(SearchActivity search, int tab) {
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(tab).view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
