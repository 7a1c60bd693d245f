package com.cyvaza.belriza.jya_message.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshHeader;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.syvelio.ui.adapters.CJ_AdapterForFragment;
import com.syvelio.ui.template.list.list002.ListTemplate002;
import com.cyvaza.belriza.jya_framework.advert.BillBoardLayout;
import com.cyvaza.belriza.jya_framework.c.UnlockConversationRequest;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.refresh.JY_RefreshHeader;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_framework.views.ViewReplacer;
import com.cyvaza.belriza.jya_message.MessageFragment;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.conversation.adapter.ConversationAdapter;
import com.cyvaza.belriza.jya_message.conversation.viewholder.ConversationHolder;
import com.cyvaza.belriza.jya_message.conversation.viewholder.CyvazaReminderHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation list. Items live in the ConversationAdapter singleton, which is also the adapter's
 * data provider. Broadcasts patch those items in place, then the list is re-sorted.
 */
public class ConversationFragment extends ListTemplate002 implements UserInfoView {

    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        return fragment;
    }

    /**
     * Guarantees an arguments bundle, so onDestroyView can store "status" and initListeners
     * can read it back.
     */
    public ConversationFragment() {
        // 创建一个 Bundle 用以存放额外的参数（除savedInstanceState以外）
        // 这里面的内容会被保存进 Fragment 里面去
        if (getArguments() == null)
            setArguments(new Bundle());
    }

    /**
     * 设置为可编辑模式
     *
     * @param mode true：编辑模式，false退出编辑模式
     */
    public void setManageMode(boolean mode) {
        manageMode = mode;
        // Leaving manage mode drops the selection. The list is only redrawn when it has items.
        if (!manageMode) {
            ConversationAdapter.getInstance().clearSelection();
        }
        if (ConversationAdapter.getInstance().getSize() > 0)
            refreshList();
    }

    /**
     * 获取管理模式状态
     *
     * @return true：编辑模式，false退出编辑模式
     */
    public boolean getManageMode() {
        return manageMode;
    }

    /**
     * 更新或添加新的会话
     *
     * @param conversation
     */
    public void updateConversation(Conversation conversation) {
        ConversationAdapter.getInstance().add(conversation);
        refreshList();
    }

    /**
     * 设置数据
     *
     * @param conversations
     */
    public void setConversations(List<Conversation> conversations) {
        ConversationAdapter.getInstance().addAll(conversations);
        refreshConversations();
        // A first batch shorter than 10 items asks for the next page straight away.
        if (ConversationAdapter.getInstance().getItems() != null
                && ConversationAdapter.getInstance().getItems().size() < 10) {
            onLoadMore();
        }
    }

    public void refreshOptionsMenu() {
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Reset before refilling so the list matches the database exactly, with no stale entries left.
     */
    public void reloadFromDatabase() {
        List<Conversation> dbCons = ConversationDao.getInstance().getAllSorted();
        ConversationAdapter.getInstance().reset();
        ConversationAdapter.getInstance().addAll(dbCons);
        refreshList();
    }

    /**
     * 重新加载
     */
    private void reloadConversations() {
        // setEnabled(true) re-arms paging, which onLoadMore checks. Cached rows show first, then
        // reminders and conversations sync from the server.
        ConversationAdapter.getInstance().reset();
        ConversationAdapter.getInstance().setEnabled(true);
        List<Conversation> cons = conversationCache.getAllSorted();
        ConversationAdapter.getInstance().addAll(cons);
        refreshList();
        presenter.syncReminderData();
        loader.syncConversations(true, 0);
    }

    private void loadTopConversations() {
        try {
            // Pinned users are a JSON array kept in preferences. Entries are appended without
            // clearing; callers that reload clear the list first. A parse error keeps whatever
            // entries were read before it.
            JSONArray array = new JSONArray(SharedPrefsHelper.getTopUser());
            int length = array.length();
            for (int i = 0; i < length; i++) {
                Conversation con = new Conversation();
                JSONObject itemObject = array.optJSONObject(i);
                con.uid = itemObject.optString("uid");
                con.nickname = itemObject.optString("3");
                // toptime is stored in seconds and converted to milliseconds, e.g. 1700000000
                // becomes 1700000000000.
                con.topTime = itemObject.optLong("toptime") * 1000;
                con.avatar = itemObject.optString("avatar");
                con.isVip = itemObject.optInt("244") == 1 ? true : false;
                topConversations.add(con);
                Logger.log("Coder", "置顶会话UID=" + con.uid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 从数据库重新加载并刷新会话
     */
    private void refreshConversations() {
        // Rebuilds from the database, whereas refreshList only reorders the current items.
        List<Conversation> cons = ConversationDao.getInstance().getAllSorted();
        markTopConversations(cons);
        Collections.sort(cons, new ConversationComparator());
        // Cleared in place so the adapter keeps reading the same list instance.
        ConversationAdapter.getInstance().getItems().clear();
        ConversationAdapter.getInstance().addAll(cons);
        adapter.notifyDataSetChanged();
        // With no items the empty view is shown; otherwise "origin" puts the recycler back.
        if (ConversationAdapter.getInstance().getSize() == 0)
            pageStatusView.restoreView("cj_page_status_empty");
        else
            pageStatusView.restoreView("origin");
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        List<Conversation> cons = ConversationAdapter.getInstance().getItems();
        if (cons == null) {
            return;
        }
        // Pin times are copied in before sorting so the order reflects them.
        markTopConversations(cons);
        Collections.sort(cons, new ConversationComparator());
        adapter.notifyDataSetChanged();
        if (ConversationAdapter.getInstance().getSize() == 0)
            pageStatusView.restoreView("cj_page_status_empty");
        else
            pageStatusView.restoreView("origin");
    }

    /**
     * 把置顶会话的置顶时间同步到列表中的同一用户会话
     */
    private void markTopConversations(List<Conversation> cons) {
        // Every list entry whose uid matches a pinned user takes that pin time. Entries with no
        // match keep their current topTime.
        for (int i = 0; i < topConversations.size(); i++) {
            Conversation top = topConversations.get(i);
            for (int j = 0; j < cons.size(); j++) {
                Conversation con = cons.get(j);
                if (top.uid.equals(con.uid)) {
                    con.topTime = top.topTime;
                }
            }
        }
    }

    /**
     * Holds its own uid, because pendingUid is cleared right after the unlock request is sent.
     */
    private class LockCallback implements UnlockConversationRequest.UnlockCallback {
        private String uid;

        public LockCallback(String uid) {
            this.uid = uid;
        }

        @Override
        public void onFailure(String msg) {
        }

        @Override
        public void onSuccess2(Conversation conversation, String msgId) {
            // The stored row is unlocked, its unread count zeroed and its content replaced before
            // the list is reloaded from the database. With no row the list is left as is, but
            // messages are still unlocked and the chat still opens.
            ConversationDao dao = ConversationDao.getInstance();
            Conversation con = dao.getByUid(uid);
            if (con != null) {
                con.isLock = false;
                con.unReadNum = 0;
                con.content = conversation.content;
                dao.update(con);
                reloadFromDatabase();
            }
            ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
            List<ChatInfo> lockChatInfos = chatInfoDao.getLockedMessagesByGid(uid);
            if (lockChatInfos != null) {
                Logger.log("Coder", "lockChatInfos.size=" + lockChatInfos.size());
                for (int i = 0; i < lockChatInfos.size(); i++) {
                    ChatInfo chatInfo = lockChatInfos.get(i);
                    chatInfo.isLock = false;
                    // Only the message whose id the server returned gets the new content; the
                    // others are just unlocked.
                    if (chatInfo.msgId.equals(msgId))
                        chatInfo.content = conversation.content;
                    chatInfoDao.update(chatInfo);
                }
            }
            // Opens the chat module for this uid whether or not a conversation row existed.
            RouteBuilder routeBuilder = RouteIntentBuilder.build("jya_message");
            routeBuilder.putExtra("uid", uid);
            routeBuilder.go(getActivity());
        }

        @Override
        public void onReauth(JSONObject object) {
            // 未付费：记下会话，付费成功后恢复页面时再解锁
            pendingUid = uid;
            GoLinkUtil.processGoLink4(getActivity(), object.optJSONObject("jump"));
        }
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {
        Logger.log("Coder", "onGetUserInfoSuccess.uid=" + userInfo.uid);
        ConversationDao conversationDao = ConversationDao.getInstance();
        Conversation conversation = conversationDao.getByUid(userInfo.uid);
        // Nothing new (a user without an avatar): no refresh, whose rows would ask again.
        if (TextUtils.equals(conversation.avatar, userInfo.name) && TextUtils.equals(conversation.nickname, userInfo.avatar))
            return;
        conversation.avatar = userInfo.name;
        conversation.nickname = userInfo.avatar;
        conversationDao.update(conversation);
        // Copies the updated record into matching list entries so the list agrees with the
        // database.
        List<Conversation> conversations = ConversationAdapter.getInstance().getItems();
        for (int i = 0; i < conversations.size(); i++) {
            Conversation con = conversations.get(i);
            if (con.uid.equals(conversation.uid))
                ConversationAdapter.getInstance().copyConversation(con, conversation);
        }
        refreshList();
    }

    /**
     * Handles the actions registered in initListeners.
     */
    private class ConversationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cyvaza.abroad.action.notify.conversation".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_NOTIFY_CONVERSATION");
                //通知有新的会话
                if (intent.hasExtra("conversation")) {
                    Conversation con = (Conversation) intent.getSerializableExtra("conversation");
                    //如果原本有此用户的会话，则更新，没有则加入
                    ConversationAdapter.getInstance().add(con);
                    refreshList();
                }
            } else if ("com.cyvaza.abroad.action.notify.conversation.delete".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_NOTIFY_CONVERSATION_DELETE");
                //删除会话
                if (intent.hasExtra("conversation")) {
                    Conversation conversation = (Conversation) intent.getSerializableExtra("conversation");
                    List<Conversation> conversations = ConversationAdapter.getInstance().getItems();
                    // List.remove matches by Conversation.equals, because the extra is a
                    // deserialized copy, not the listed instance.
                    conversations.remove(conversation);
                    refreshList();
                }
            } else if ("com.cyvaza.abroad.action.unlock.conversation".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_UNLOCK_CONVERSATION");
                if (intent.hasExtra("conversation")) {
                    Conversation conversation = (Conversation) intent.getSerializableExtra("conversation");
                    List<Conversation> conversations = ConversationAdapter.getInstance().getItems();
                    for (int i = 0; i < conversations.size(); i++) {
                        Conversation con = conversations.get(i);
                        if (con.uid.equals(conversation.uid))
                            con.isLock = conversation.isLock;
                    }
                    refreshList();
                }
                // Set even when the extra is absent. onPageResume acts only if pendingUid is also
                // non-empty.
                pendingJump = true;
            } else if ("com.cyvaza.abroad.action.notify.del.conversation.success".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_DEL_CONVERSATION_SUCCESS");
                setManageMode(false);
                // Assumes the parent is MessageFragment; -1 resets its action state before the
                // menu is rebuilt.
                MessageFragment messageFragment = (MessageFragment) getParentFragment();
                messageFragment.actionState = -1;
                refreshOptionsMenu();
                refreshConversations();
            }//消除该会话未读消息
            else if ("com.cyvaza.abroad.action.clear.unread".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_CLEAR_UNREAD");
                if (intent.hasExtra("gid")) {
                    String gid = intent.getStringExtra("gid");
                    ConversationDao dao = ConversationDao.getInstance();
                    // gid serves as the conversation uid for both the database and the list.
                    Conversation con = dao.getByUid(gid);
                    if (con != null) {
                        con.unReadNum = 0;
                        dao.update(con);
                    }
                    List<Conversation> cons = ConversationAdapter.getInstance().getItems();
                    for (int i = 0; i < cons.size(); i++) {
                        Conversation conversation = cons.get(i);
                        if (conversation.uid.equals(gid)) {
                            conversation.unReadNum = 0;
                        }
                    }
                    refreshList();
                }

            } else if ("com.cyvaza.abroad.action.conversation.topuser".equals(action)) {
                Logger.log("Coder", "ConversationFragment.ACTION_REFRESH_TOPUSER");
                // Re-reads the pin list from preferences, then reloads from the database.
                topConversations.clear();
                loadTopConversations();
                refreshConversations();
            }
        }
    }

    @Override
    public void onRequestFailed() {
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void initListeners() {
        Logger.log("Coder", "ConversationFragment.initListeners");

        // Restores the page status saved by onDestroyView.
        if (getArguments() != null) {
            String inputText = getArguments().getString("status");
            if (!StringUtils.isEmpty(inputText))
                pageStatusView.restoreView(inputText);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvaza.abroad.action.notify.conversation");
        filter.addAction("com.cyvaza.abroad.action.notify.conversation.delete");
        filter.addAction("com.cyvaza.abroad.action.notify.del.conversation.success");
        filter.addAction("com.cyvaza.abroad.action.unlock.conversation");
        filter.addAction("com.cyvaza.abroad.action.clear.unread");
        filter.addAction("com.cyvaza.abroad.action.conversation.topuser");
        receiver = new ConversationReceiver();
        // Not exported, so only broadcasts from this app arrive. It is unregistered in
        // onDestroyView.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.log("Coder", "ConversationFragment获取数据");
        //获取消息数据
        conversationCache = ConversationDao.getInstance();
        presenter = new ReminderSyncHelper(this);
        loader = new ConversationSyncHelper(this);
        loadTopConversations();
        reloadConversations();
    }

    @Override
    public void loadContent() {
        reloadConversations();
    }

    @Override
    public void onRefresh() {
        reloadConversations();
    }

    @Override
    public MageRefreshHeader createRefreshHeader() {
        return new JY_RefreshHeader(getActivity());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void initAdapterData() {
        pageStatusView = new ViewReplacer();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.jy_framework_empty_view, null);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jy_framework_error_view, null);
        errorView.findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContent();
            }
        });
        pageStatusView.remember(getRecyclerView());
        pageStatusView.putView("cj_page_status_empty",
                emptyView);
        pageStatusView.putView("cj_page_status_bad_network",
                errorView);
    }

    @Override
    public void setTopSpace(FrameLayout topSpace) {
        BillBoardLayout layout = new BillBoardLayout(getActivity());
        // Height to width is 1:8.
        layout.setHeightRatio(1);
        layout.setWidthRatio(8);
        layout.loadAdvert(this, "Android_120101");
        topSpace.addView(layout);
    }

    @Override
    public void onLoadMore() {
        // isEnabled acts as the "more pages" flag and is re-armed on every reload. When it is off,
        // the load-more footer is failed and the list redrawn.
        if (ConversationAdapter.getInstance().isEnabled()) {
            Logger.log("Coder", "请求更多数据");
            loader.syncConversations(false, 1);
        } else {
            Logger.log("Coder", "没有更多数据");
            onLoadFailed();
            refreshList();
        }
    }

    public void showErrorStatus(String msg) {
        if (!StringUtils.isEmpty(msg))
            showToast(msg, Toast.LENGTH_SHORT);
        if (ConversationAdapter.getInstance().getSize() == 0)
            pageStatusView.restoreView("cj_page_status_bad_network");
        else
            pageStatusView.restoreView("origin");
    }

    public void showNetworkError(String msg) {
        if (!StringUtils.isEmpty(msg))
            showToast(msg, Toast.LENGTH_SHORT);
        if (ConversationAdapter.getInstance().getSize() == 0)
            pageStatusView.restoreView("cj_page_status_bad_network");
        else
            pageStatusView.restoreView("origin");
    }

    @Override
    public void onDestroyView() {
        // 添加自定义传值的方法
        Logger.log("Chat", "onDestroyView(): status = " + getInputText());
        // Stores the status in the arguments bundle, which survives view recreation. The receiver
        // is unregistered here to match its registration.
        getArguments().putString("status", getInputText());
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        CJ_AdapterForFragment aFF = new CJ_AdapterForFragment(this) {
            @Override
            public int getViewType(int position) {
                // itemType picks the holder: -1 for the reminder row, 0 for a conversation. No
                // other value has a holder.
                Conversation item = ConversationAdapter.getInstance().get(position);
                return item.itemType;
            }
        };
        aFF.setDataSource(ConversationAdapter.getInstance());
        aFF.registerViewHolder(-1, CyvazaReminderHolder.class);
        aFF.registerViewHolder(0, ConversationHolder.class);
        aFF.build();
        adapter = aFF;
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public void onPageResume() {
        Logger.log("Coder", "ConversationFragment.onResume");
        // The unlock is sent only when both a uid and the jump flag are set. Both are cleared
        // afterwards so later resumes do not resend it.
        if (!StringUtils.isEmpty(pendingUid) && pendingJump) {
            Logger.log("Coder", "购买成功后要跳转的用户UID＝" + pendingUid);
            UnlockConversationRequest request = new UnlockConversationRequest();
            request.unlockConversation(getActivity(), 1, 120101, pendingUid, 1, false, new LockCallback(pendingUid));
            pendingUid = "";
            pendingJump = false;
        }
    }

    private CJ_AdapterForFragment adapter;
    private ConversationReceiver receiver;
    private boolean manageMode = false;
    private ViewReplacer pageStatusView;
    private ConversationDao conversationCache;
    private ReminderSyncHelper presenter;
    private ConversationSyncHelper loader;
    private List<Conversation> topConversations = new ArrayList<>();
    /**
     * Set from outside; works together with pendingJump in onPageResume.
     */
    public String pendingUid = "";
    public boolean pendingJump = false;
}
