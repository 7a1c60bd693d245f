/*
 * Wires the chat screen's views from a ChatUiKit. It finds the message RecyclerView, its container
 * and the background view. It attaches a vertical LinearLayoutManager and the kit's adapter, and
 * passes the refresh container to a RefreshHelper along with the given listener. All of this runs
 * from the constructor, so the kit's layout must already be inflated. Later calls scroll to the
 * newest message, replace the background with a plain color, or add an empty-state view whose
 * visibility follows the adapter's item count.
 */
package com.syvelio.ui.chat.layout;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.refresh.MageRefreshContent;

import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.basekit.ChatUiKit;
import com.syvelio.ui.chatkit.helper.RefreshHelper;
import com.syvelio.ui.chatkit.widgets.MessageUiContainer;
import com.syvelio.ui.refreshui.ChatKitStyleHost;
import com.syvelio.ui.view.ChatBackground;

public class ChatLayout {

    /**
     * 聊天管理器
     * */
    private ChatUiKit chatUiKit = null;

    /**
     * 下拉刷新监听器
     * */
    private ChatKitStyleHost refreshListener = null;

    /**
     * 刷新容器
     * */
    private MageRefreshContent refreshContainer = null;

    /**
     * 聊天背景
     * */
    private ChatBackground chatBackground = null;

    /**
     * 列表容器
     * */
    private MessageUiContainer messageContainer = null;

    /**
     * 消息列表
     * */
    private RecyclerView messageList = null;

    /**
     * 列表适配器
     * */
    private RecyclerView.Adapter adapter = null;

    /**
     * 列表布局管理器
     * */
    private LinearLayoutManager layoutManager = null;

    public ChatLayout(@NonNull ChatUiKit chatUIKit, @NonNull ChatKitStyleHost refreshListener) {

        // 初始化参数
        this.chatUiKit = chatUIKit;
        this.refreshListener = refreshListener;

        // 初始化页面
        initViews();

    }

    /**
     * 初始化刷新容器
     * */
    private void initRefreshContainer() {

        // 找到下拉刷新容器
        refreshContainer = chatUiKit.findViewById(R.id.refresh_container);

        // 初始化刷新助手
        new RefreshHelper(refreshListener, refreshContainer);

    }

    /**
     * 初始化页面
     * */
    protected void initViews() {

        // 初始化列表
        messageList = chatUiKit.findViewById(R.id.chat_message_list);
        messageContainer = chatUiKit.findViewById(R.id.chat_message_list_root);
        layoutManager = new LinearLayoutManager(chatUiKit);
        messageList.setLayoutManager(layoutManager);
        // The adapter is read from the kit once, here; setEmptyLayoutId observes this same adapter
        // instance.
        adapter = chatUiKit.getAdapter();
        messageList.setAdapter(adapter);

        // 初始化背景
        chatBackground = chatUiKit.findViewById(R.id.chat_background);

        // 初始化刷新
        initRefreshContainer();

        // 初始化列表被点击事件，点击了列表就取消输入
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first touch-down of a gesture calls chatUiKit.initViews, not every move
                // event.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    chatUiKit.initViews();
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // items still receive clicks.
                return false;
            }
        });

    }

    /**
     * 滚动到最后一条数据
     * */
    public void scrollToLatest(){
        // Does nothing until the list and its adapter are both set.
        if(messageList != null
            && messageList.getAdapter() != null){

            // 获取列表数量
            int count = chatUiKit.initPresenter().getSize();
            // The count comes from the presenter, not from the adapter. With 0 messages, count - 1
            // is -1 and nothing scrolls; with 5 messages, it scrolls to position 4.
            if(count - 1 >= 0){
                messageList.scrollToPosition(count - 1);
            }

        }
    }

    /**
     * 设置聊天的背景颜色
     * */
    public void setBackgroundColor(@ColorInt int color){
        // Clears any image first so the new color drawable is not hidden behind a bitmap.
        chatBackground.setImageBitmap(null);
        chatBackground.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * 设置没有消息时显示的布局，-1 表示不显示
     * */
    public void setEmptyLayoutId(@LayoutRes int layoutId){
        // A value of -1 means no empty view; a missing container or adapter also ends the call
        // here.
        if(layoutId == -1 || messageContainer == null || adapter == null){
            return;
        }

        // 空布局盖在消息列表上，列表没有消息时显示
        final View emptyView = LayoutInflater.from(chatUiKit).inflate(layoutId, messageContainer, false);
        // Each call inflates and adds its own view and registers its own observer.
        messageContainer.addView(emptyView);
        // Sets the starting visibility from the current count, because the observer reacts only to
        // later changes.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Insertions and removals run the same count check. Range-changed and moved events
                // are not overridden, since they leave the item count as it was.
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    /**
     * 获取消息容器
     * */
    public MessageUiContainer getMessageContainer() {
        return messageContainer;
    }
}
