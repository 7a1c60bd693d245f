package com.cyvaza.belriza.jya_message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.jump.IntentUtils;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.pages.beans.Page;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;
import syvelio.mage.util.StringUtils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.utils.PagePathUtil;
import com.cyvaza.belriza.jya_message.adapter.MessagePagerAdapter;
import com.cyvaza.belriza.jya_message.comment.CommentsFragment;
import com.cyvaza.belriza.jya_message.conversation.ConversationFragment;
import com.cyvaza.belriza.jya_message.conversation.ConversationSyncHelper;
import com.cyvaza.belriza.jya_message.conversation.adapter.ConversationAdapter;
import com.cyvaza.belriza.jya_message.praise.PraisesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host for the message section. Page order in fragments fixes the tab indices everywhere in
 * this class: 0 conversations, 1 comments, 2 praises. Every cast of fragments.get(0) to
 * ConversationFragment depends on that order.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private Toolbar toolbar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MessagePagerAdapter pagerAdapter;

    // 单聊会话管理模式的菜单项
    private MenuItem editItem;
    private MenuItem deleteItem;
    private MenuItem cancelItem;

    /**
     * -1 means the normal menu state. Any other value is the id of the last toolbar item clicked,
     * and onPrepareOptionsMenu reads it. Because it is static, it is shared by all instances.
     */
    public static int actionState = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.jya_fragment_message;
    }

    @Override
    protected void initViews() {

        toolbar = rootView.findViewById(R.id.toolBar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);

    }

    /**
     * Must run after the host activity exists, since it casts getActivity() to AppCompatActivity.
     */
    private void initPages() {

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);

        // 主页面标题
        toolbar.setTitle(R.string.jya_common_message);
        toolbar.setTitleTextColor(Color.WHITE);

        // 设置工具条菜单点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Logger.log("MessageFragment", "onMenuItemClick(" + item.getTitle() + ")");
                // Record the clicked item first, so the menu rebuild started by refreshOptionsMenu
                // sees the new state.
                actionState = item.getItemId();
                if (item.getItemId() == R.id.action_edit) {
                    // 进入管理状态
                    ((ConversationFragment) fragments.get(0)).setManageMode(true);
                    refreshOptionsMenu();
                } else if (item.getItemId() == R.id.action_delete) {
                    // 删除会话
                    StringBuilder sb = new StringBuilder();
                    // Joins the uids of the selected conversations with commas. For example, uids
                    // 5 (selected), 7 (not selected) and 9 (selected) give "5,9".
                    List<Conversation> data = ConversationAdapter.getInstance().getItems();
                    int length = data.size();
                    for (int j = 0; j < length; j++) {
                        Conversation conversation = data.get(j);
                        if (conversation.isSelectPatchDele) {
                            sb.append(conversation.uid);
                            if (j != length - 1) {
                                sb.append(",");
                            }
                        }
                    }
                    // The delete item is shown only while the adapter reports a selection, so this
                    // normally runs with at least one uid.
                    new ConversationSyncHelper(MessageFragment.this).deleteConversation(MessageFragment.this, sb.toString());
                } else if (item.getItemId() == R.id.action_cancel) {
                    // 取消管理状态
                    ((ConversationFragment) fragments.get(0)).setManageMode(false);
                    actionState = -1;
                    refreshOptionsMenu();
                }
                return true;
            }
        });

        // Add order must match titles and titleArr below, or tab labels and pages disagree.
        fragments.add(ConversationFragment.newInstance());
        fragments.add(CommentsFragment.newInstance());
        fragments.add(PraisesFragment.newInstance());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getStringRes(R.string.jya_common_message));
        titles.add(getStringRes(R.string.jya_common_comment));
        titles.add(getStringRes(R.string.jya_message_tap_praise));

        String[] titleArr = {getStringRes(R.string.jya_common_message), getStringRes(R.string.jya_common_comment),
                getStringRes(R.string.jya_message_tap_praise)};
        //设置tab宽度
        tabLayout.setTabWidth(DensityUtils.pxToDp(getActivity(), (ScreenUtils.getScreenWidth(getActivity())) / 3));
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps all three pages alive, so swiping never destroys and recreates them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager, titleArr);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Publishes the selected tab index in a static field on ChatInfo.
                ChatInfo.MESSAGE_TAP_POSITION = position;
                // Leaving the conversation tab drops manage mode, so coming back shows the normal
                // menu.
                if (position != 0) {
                    actionState = -1;
                    ((ConversationFragment) fragments.get(0)).setManageMode(false);
                    if (position == 1) {
                        ((CommentsFragment) fragments.get(position)).reloadIfEmpty();
                    } else if (position == 2) {
                        ((PraisesFragment) fragments.get(position)).reloadIfEmpty();
                    }
                }

                // Menu visibility depends on the current page, so it is rebuilt on every
                // selection.
                refreshOptionsMenu();
            }
        });

        Logger.log("MessageFragment", "init()");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.log("MessageFragment", "onViewCreated");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("MessageFragment", "onActivityCreated");
        // Called here because setSupportActionBar needs the activity to be created.
        initPages();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three actions are handled in onBroadcastReceived.
        registerReceiver("com.cyvaza.abroad.action.notify.del.conversation.fail", "com.cyvaza.abroad.message.update.comments",
                "com.cyvaza.abroad.message.update.praises");
        Logger.log("MessageFragment", "onCreate");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before inflating stops repeated calls from stacking duplicate items. Items go
        // into the toolbar's own menu, not the menu passed in.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.jya_conversation_menu);
        Logger.log("MessageFragment", "onCreateOptionsMenu()");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Page 0 in normal state shows only edit. Page 0 in edit state shows cancel, plus delete
        // when something is selected. Other pages show nothing. Any other actionState leaves
        // visibility as it was.
        editItem = toolbar.getMenu().findItem(R.id.action_edit);
        deleteItem = toolbar.getMenu().findItem(R.id.action_delete);
        cancelItem = toolbar.getMenu().findItem(R.id.action_cancel);

        if (viewPager.getCurrentItem() == 0) {
            if (actionState == -1) {
                editItem.setVisible(true);
                deleteItem.setVisible(false);
                cancelItem.setVisible(false);
            } else if (actionState == R.id.action_edit) {
                editItem.setVisible(false);
                if (ConversationAdapter.getInstance().hasSelection()) {
                    deleteItem.setVisible(true);
                    cancelItem.setVisible(true);
                } else {
                    deleteItem.setVisible(false);
                    cancelItem.setVisible(true);
                }
            }
        } else {
            editItem.setVisible(false);
            deleteItem.setVisible(false);
            cancelItem.setVisible(false);
        }

        Logger.log("MessageFragment", "onPrepareOptionsMenu()");
        super.onPrepareOptionsMenu(menu);
    }

    public void refreshOptionsMenu() {
        // Causes onPrepareOptionsMenu to run again and recompute item visibility.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        super.onBroadcastReceived(action, intent);
        if (intent.getAction().equals("com.cyvaza.abroad.action.notify.del.conversation.fail")) {
            // 删除失败时重新进入管理模式
            actionState = R.id.action_edit;
            refreshOptionsMenu();
        } else if (intent.getAction().equals("com.cyvaza.abroad.message.update.comments")) {
            // 更新Tab栏未读标志
            int size = IntentUtils.getInt("number", intent);
            // A count above zero puts a badge on the comments tab.
            if (size > 0) {
                tabLayout.showMsg(1, 0);
            } else {
                tabLayout.hideMsg(1);
            }
        } else if (intent.getAction().equals("com.cyvaza.abroad.message.update.praises")) {
            int size = IntentUtils.getInt("number", intent);
            if (size > 0) {
                tabLayout.showMsg(2, 0);
            } else {
                tabLayout.hideMsg(2);
            }
        }

    }

    public void onResume() {
        super.onResume();

        Logger.log("MessageFragment", "onResume");

        // The activity intent is checked on every resume; handleJump's flag makes it act only once
        // per intent.
        handleJump(getActivity().getIntent());

        Logger.log("Coder","MessageFragment.onResume");
        ((ConversationFragment) fragments.get(0)).onPageResume();
    }

    /**
     * On becoming visible, leave manage mode if it is active. The early return skips needless menu
     * rebuilds.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            boolean manageMode = ((ConversationFragment) fragments.get(0)).getManageMode();
            if (!manageMode) {
                return;
            }

            actionState = -1;
            ((ConversationFragment) fragments.get(0)).setManageMode(false);
            refreshOptionsMenu();
        }
    }

    /**
     * Switches tabs from a page path in the intent. This happens only when "subPage" equals this
     * fragment's page id. The first page after this one in "page_step" picks the tab, and an
     * unknown id leaves the tab unchanged.
     */
    public void handleJump(Intent intent) {
        // 防止重复执行跳转
        if (intent.getBooleanExtra("MessageFragmentJump", false)) {
            return;
        }
        String firstPageId = intent.getStringExtra("subPage");    // 当前页面的页面Id
        String selfPageId = PageManager.getInstance().getPage(MessageFragment.class.getName()).getPageId();
        if (!StringUtils.isEmpty(firstPageId) && firstPageId.equals(selfPageId)) {
            // 首先拿到要跳转的页面列表
            ArrayList<Page> stepList = (ArrayList<Page>) intent.getSerializableExtra("page_step");
            ArrayList<Page> pageStackList = PagePathUtil.getPagesAfter(selfPageId, stepList);
            // 如果是空栈，那也不做
            if (pageStackList != null && pageStackList.size() > 0) {
                // 检查下一个页面的PageId，根据不同的PageId做对应的跳转
                Page nextPage = pageStackList.get(0);
                if (nextPage.getPageId().equals("120101")) {
                    // 跳转至会话页面
                    viewPager.setCurrentItem(0);
                } else if (nextPage.getPageId().equals("120102")) {
                    // 跳转至评论页面
                    viewPager.setCurrentItem(1);
                } else if (nextPage.getPageId().equals("120103")) {
                    // 跳转至赞页面
                    viewPager.setCurrentItem(2);
                }
            }
        }
        // Set even when nothing matched, so the intent is acted on at most once.
        intent.putExtra("MessageFragmentJump", true);
    }

    @Override
    public void onClick(View v) {

    }

}
