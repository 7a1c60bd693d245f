package syvelio.app.base.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvaza.belriza.AppTestRunner;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import syvelio.app.base.R;
import syvelio.app.base.template.comment.ABTCommentPanelActivity;
import syvelio.app.base.template.comment.CommentViewPair;
import syvelio.app.base.template.common.ABTTitleContentActivity;
import syvelio.app.base.template.common.ABTTitleContentKPSActivity;
import syvelio.app.base.template.coordinator.ABTCoordinatorCollapsingTitleNestedScrollActivity;
import syvelio.app.base.template.navigation.ABTBottomNavigationItemView;
import syvelio.app.base.template.navigation.ABTBottomTabNavigationActivity;
import syvelio.app.base.template.pager.ABTPagerTransparentFragment;
import syvelio.app.base.template.pager.ABTTitlePagerActivity;
import syvelio.app.base.template.pager.FragmentArgs;
import syvelio.app.base.template.status.ABTPageStatusActivity;
import syvelio.framework.layout.PageStatusLayout;

/** App screens on the ABT* templates: each template lays out its parts and makes its callbacks. */
@RunWith(AppTestRunner.class)
public class TemplatesTest {

    /** The callbacks the screen under test got, in order. */
    static final List<String> calls = new ArrayList<>();

    static TextView text(ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        parent.addView(view);
        return view;
    }

    static String firstText(Activity page, int id) {
        return ((TextView) ((ViewGroup) page.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /** The input bar of the keyboard-panel screens: an input, an emoji button and its emoji panel. */
    static class Bar {
        final EditText input;
        final TextView emojiButton;
        final View emoji;

        Bar(FrameLayout layout) {
            LinearLayout bar = new LinearLayout(layout.getContext());
            layout.addView(bar);
            input = new EditText(layout.getContext());
            bar.addView(input);
            emojiButton = text(bar, "Emoji");
            emoji = new View(layout.getContext());
        }

        /** The panel pair: the emoji panel and its button. */
        ArrayList<CommentViewPair> panels() {
            return new ArrayList<>(List.of(new CommentViewPair(emoji, emojiButton)));
        }
    }

    public static class Profile extends ABTTitleContentActivity {
        @Override
        public void setupTitle(FrameLayout titleLayout) {
            calls.add("title, container " + (findViewById(R.id.abt_page_container) != null));
            text(titleLayout, "Profile");
        }

        @Override
        public void setupContainer(FrameLayout containerLayout) {
            calls.add("container");
            text(containerLayout, "About me");
        }
    }

    @Test
    public void titleContentScreenSetsUpItsTitleAboveItsContent() {
        calls.clear();
        Profile page = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals(List.of("title, container true", "container"), calls);
        assertEquals("Profile", firstText(page, R.id.abt_page_title));
        assertEquals("About me", firstText(page, R.id.abt_page_container));
        View title = page.findViewById(R.id.abt_page_title);
        assertTrue(title.getBottom() <= page.findViewById(R.id.abt_page_container).getTop());
    }

    public static class Visitors extends ABTPageStatusActivity {
        FrameLayout statusParent;

        @Override
        public void initTitle(FrameLayout titleLayout) { text(titleLayout, "Visitors"); }
        @Override
        public void initStatusParent(FrameLayout statusParent) { this.statusParent = statusParent; }
        @Override
        public View createNormalView(PageStatusLayout parentLayout) { return new TextView(this); }
        @Override
        public View createErrorView(PageStatusLayout parentLayout) { return null; }
        @Override
        public void onStatusViewShow(String status, View view) { calls.add("show " + status); }
        @Override
        public void onStatusViewHide(String status, View view) { calls.add("hide " + status); }

        @Override
        public View createBadNetView(PageStatusLayout parentLayout) {
            View retry = new TextView(this);
            retry.setOnClickListener(v -> parentLayout.showStatus("page_status_normal"));
            return retry;
        }
    }

    @Test
    public void pageStatusScreenStartsNormalSwitchesToBadNetworkAndBackOnRetry() {
        calls.clear();
        ActivityController<Visitors> controller = Robolectric.buildActivity(Visitors.class).setup();
        Visitors page = controller.get();
        assertEquals("Visitors", firstText(page, R.id.abt_page_title));
        assertSame(page.findViewById(R.id.abt_page_status_parent), page.statusParent);
        PageStatusLayout status = page.findViewById(R.id.abt_page_status);
        assertEquals(2, status.getChildCount());
        View normal = status.getChildAt(0);
        View badNet = status.getChildAt(1);
        assertTrue(normal.isShown());
        assertFalse(badNet.isShown());
        assertEquals(List.of(), calls);

        status.showStatus("page_status_bad_net");
        assertFalse(normal.isShown());
        assertTrue(badNet.isShown());
        badNet.performClick();
        assertTrue(normal.isShown());
        assertEquals(List.of("hide page_status_normal", "show page_status_bad_net",
                "hide page_status_bad_net", "show page_status_normal"), calls);
        status.showStatus("page_status_error");
        assertEquals("page_status_normal", status.getCurrentStatus());

        controller.destroy();
        assertEquals(0, status.getChildCount());
    }

    public static class Moments extends ABTCoordinatorCollapsingTitleNestedScrollActivity {
        @Override
        protected boolean isHeaderAdjustable() { return true; }
        @Override
        public void setCollapseProgress(float progress) { calls.add("progress " + progress); }
        @Override
        public void onExpanded() { calls.add("expanded"); }
        @Override
        public void onCollapsed() { calls.add("collapsed"); }
        @Override
        public void setupCoordinator(CoordinatorLayout coordinator) { calls.add("coordinator"); }
        @Override
        public void setupFixedHeader(FrameLayout container) { text(container, "Moments"); }
        @Override
        public void setupCollapsingView(FrameLayout container) { text(container, "Cover").setHeight(600); }
        @Override
        public void setupScrollContainer(NestedScrollView scroll) { text(scroll, "Posts").setHeight(5000); }
        @Override
        public void setupScrollParent(FrameLayout scrollContainerParent) { calls.add("scroll parent"); }
    }

    @Test
    public void collapsingTitleScreenReportsExpandedProgressAndCollapsed() {
        calls.clear();
        Moments page = Robolectric.buildActivity(Moments.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("coordinator", "scroll parent", "expanded"), calls.subList(0, 3));
        assertEquals("Moments", firstText(page, R.id.collapsing_fixed_header_container));
        assertEquals("Cover", firstText(page, R.id.collapsing_view_container));
        assertEquals(Math.round(40 * page.getResources().getDisplayMetrics().density),
                page.findViewById(R.id.collapsing_fixed_header_container).getLayoutParams().height);

        int range = ((AppBarLayout) page.findViewById(R.id.appbar_layout)).getTotalScrollRange();
        assertTrue(range > 0);
        NestedScrollView scroll = page.findViewById(R.id.scroll_container);
        calls.clear();
        scroll.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        scroll.dispatchNestedPreScroll(0, range / 4, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(List.of("progress " + (1 - (range / 4) * 1.0f / range)), calls);
        scroll.dispatchNestedPreScroll(0, range, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals("collapsed", calls.get(calls.size() - 1));
    }

    public static class Rankings extends ABTTitlePagerActivity {
        @Override
        public void setupTitle(FrameLayout titleLayout) { text(titleLayout, "Rankings"); }
        @Override
        public void bindFooter(FrameLayout footerContainer, ViewPager viewPager) { calls.add("footer"); }
        @Override
        public int getDefaultPageIndex() { return 1; }
        @Override
        public void onPageChanged(int position) { calls.add("page " + position); }

        @Override
        public void bindHeader(FrameLayout headerContainer, ViewPager viewPager) {
            calls.add("header " + viewPager.getAdapter().getCount() + " at " + viewPager.getCurrentItem());
        }

        @Override
        public ArrayList<FragmentArgs> getPages() {
            String page = ABTPagerTransparentFragment.class.getName();
            FragmentArgs second = new FragmentArgs(page);
            second.addString("rank", "weekly");
            return new ArrayList<>(List.of(new FragmentArgs(page), second));
        }
    }

    @Test
    public void pagerScreenShowsItsTwoPagesFromTheDefaultOneAndReportsPageChanges() {
        calls.clear();
        Rankings page = Robolectric.buildActivity(Rankings.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("page 1", "header 2 at 1", "footer"), calls);
        assertEquals("Rankings", firstText(page, R.id.abt_page_title));
        ViewPager pager = page.findViewById(R.id.abt_view_pager);
        assertSame(page.findViewById(R.id.abt_pager_container), pager.getParent());
        List<Fragment> pages = page.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        assertTrue(pages.get(0) instanceof ABTPagerTransparentFragment);
        assertTrue(pages.get(1) instanceof ABTPagerTransparentFragment);
        assertTrue(pages.stream().anyMatch(f -> "weekly".equals(f.getArguments().getString("rank"))));

        pager.setCurrentItem(0, false);
        assertEquals("page 0", calls.get(calls.size() - 1));
    }

    public static class Home extends ABTBottomTabNavigationActivity {
        @Override
        public boolean canSelectTab(ABTBottomNavigationItemView itemView) {
            calls.add("can select " + itemView.getTag());
            return false;
        }
    }

    /** Only the veto path: selecting an allowed tab reaches selectTab's and TabDescription's gaps. */
    @Test
    public void bottomTabScreenLaysOutItsPartsAndAsksBeforeSelectingAClickedTab() {
        calls.clear();
        Home page = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(page.findViewById(R.id.abt_bottom_tag_navigation_fragment_container).isShown());
        assertTrue(page.findViewById(R.id.abt_bottom_tag_navigation_divider).isShown());
        LinearLayout tabs = page.findViewById(R.id.abt_bottom_tag_navigation_tab_container);
        ABTBottomNavigationItemView tab = new ABTBottomNavigationItemView(page);
        tab.setTag("chats");
        tab.setOnClickListener(page);
        tabs.addView(tab);

        tab.performClick();
        assertEquals(List.of("can select chats"), calls);
        assertFalse(tab.isSelected());
    }

    public static class Comments extends ABTCommentPanelActivity {
        Bar bar;

        @Override
        public void setupInputLayout(FrameLayout layout) { bar = new Bar(layout); }
        @Override
        public EditText getInputEditText() { return bar.input; }
        @Override
        public ArrayList<CommentViewPair> getPanelItems() { return bar.panels(); }
        @Override
        public boolean shouldRefocusInput() { return true; }
        @Override
        public void setupPanelShade(FrameLayout panelShade) { text(panelShade, "Post"); }
        @Override
        public void onPanelToggled(boolean visible) { calls.add("toggled " + visible); }
        @Override
        public void onInputLostFocus() { calls.add("input lost focus"); }
        @Override
        public void onInputGainedFocus() { calls.add("input gained focus"); }
        @Override
        public void onSubPanelShow(View panel) { calls.add("shown " + (panel == bar.emoji)); }
        @Override
        public void onSubPanelHide(View panel) { calls.add("hidden " + (panel == bar.emoji)); }
    }

    @Test
    public void commentScreenSwitchesFromTheKeyboardToItsEmojiPanelAndBack() {
        calls.clear();
        Comments page = Robolectric.buildActivity(Comments.class).setup().get();
        assertEquals("Post", firstText(page, R.id.panel_shade));
        ViewGroup panel = page.findViewById(R.id.panel_layout_container);
        assertSame(page.bar.emoji, panel.getChildAt(0));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, page.bar.emoji.getVisibility());

        page.bar.emojiButton.performClick();
        assertTrue(page.bar.emoji.isShown());
        assertEquals(List.of("shown true", "input lost focus"), calls);
        page.bar.emojiButton.performClick();
        assertEquals(View.GONE, page.bar.emoji.getVisibility());
        assertEquals(List.of("shown true", "input lost focus", "hidden true", "input gained focus"), calls);
    }

    public static class Chat extends ABTTitleContentKPSActivity {
        Bar bar;

        @Override
        public void setupTitle(FrameLayout titleLayout) { text(titleLayout, "Anna"); }
        @Override
        public void setupContainer(FrameLayout containerLayout) { text(containerLayout, "Hello"); }
        @Override
        public void setupInputLayout(FrameLayout layout) { bar = new Bar(layout); }
        @Override
        public ArrayList<EditText> getEditTexts() { return new ArrayList<>(List.of(bar.input)); }
        @Override
        public ArrayList<CommentViewPair> getPanelItems() { return bar.panels(); }
        @Override
        public boolean isInputFocusRequired() { return true; }
        @Override
        public boolean isCommentVisible() { return false; }
        @Override
        public void onPanelToggled(boolean visible) { calls.add("toggled " + visible); }
        @Override
        public void onInputFocusLost() { calls.add("input focus lost"); }
        @Override
        public void onInputFocused() { calls.add("input focused"); }
        @Override
        public void onSubPanelShow(View panel) { calls.add("shown " + (panel == bar.emoji)); }
        @Override
        public void onSubPanelHide(View panel) { calls.add("hidden " + (panel == bar.emoji)); }
    }

    @Test
    public void keyboardPanelScreenOpensItsEmojiPanelThenHidesPanelAndCommentBar() {
        calls.clear();
        Chat page = Robolectric.buildActivity(Chat.class).setup().get();
        assertEquals("Anna", firstText(page, R.id.abt_page_title));
        assertEquals("Hello", firstText(page, R.id.abt_page_container));
        ViewGroup panel = page.findViewById(R.id.panel_layout_container);
        assertSame(page.bar.emoji, panel.getChildAt(0));
        assertEquals(View.GONE, panel.getVisibility());

        page.showPanel(page.bar.emojiButton);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(page.bar.emoji.isShown());
        assertEquals(List.of("shown true", "input focus lost"), calls);
        page.hidePanel();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.abt_comment_parent).getVisibility());
    }
}
