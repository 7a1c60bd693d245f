/*
 * Shows the chat messages in a RecyclerView placed in the host's voice container, backed by the
 * host view's comment adapter. An inserted message is notified to the adapter and scrolled into
 * view. A delayed second pass then lines up the bottom of a partly hidden item with the bottom of
 * the list. Any touch on the list asks the host to set up its input bar again and refresh its
 * bottom bar.
 */
package com.syvelio.ui.chat.panel.message;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.R;
import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.panel.ChatPanel;
import com.syvelio.ui.chat.presenter.ChatPresenter;

public class MessageListPanel extends ChatPanel implements View.OnTouchListener
{

    private View rootView;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Taken from the host view, not created here, so the host and this panel share one adapter.
     */
    private CJ_AdapterForActivity adapter;

    public MessageListPanel(ChatPresenter chatHost)
    {
        super(chatHost);
    }

    @Override
    public void scrollToLast()
    {
        // 滚动列表到最后一条
        int position = getChatHost().getView().getExpressionHelper().getSize() - 1;
        if (position > 0)
        {
            scrollToPosition(position);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        getChatHost().initInputBar();
        getChatHost().refreshBottomBar();
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }

    @Override
    public void initView(FrameLayout container)
    {
        // 填充视图
        this.rootView = LayoutInflater.from(getChatKit()).inflate(R.layout.cjt_chat_message_list_01, container, false);
        this.recyclerView = rootView.findViewById(R.id.chat_msg_list);
        this.layoutManager = new LinearLayoutManager(getChatKit());
        this.adapter = getChatHost().getView().getCommentAdapter();

        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setOnTouchListener(this);

        // 增加根视图到容器
        container.removeAllViews();
        container.addView(this.rootView);
    }

    public void scrollToPosition(final int position)
    {
        // The first jump happens at once; item positions are only known after layout, hence the
        // check 200 ms later.
        recyclerView.scrollToPosition(position);

        recyclerView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // Only an item that is on screen after the jump is adjusted.
                if (position >= first && position <= last)
                {
                    View itemView = layoutManager.findViewByPosition(position);
                    Log.i("MP", "itemView x = " + itemView.getX() + " , y = " + itemView.getY() + " , height = " + itemView.getHeight());
                    Log.i("MP", "recyclerView x = " + recyclerView.getX() + " , y = " + recyclerView.getY() + " , height = " + recyclerView.getHeight());
                    // An item whose y plus height passes the list height is cut off at the bottom.
                    if (itemView.getY() + itemView.getHeight() > recyclerView.getHeight())
                    {
                        // Example: item y = 900, height 200, list height 1000 gives offset 800.
                        // That value is passed as the item's offset from the list start.
                        int offset = recyclerView.getHeight() - itemView.getHeight();
                        layoutManager.scrollToPositionWithOffset(position, offset);
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onMessageInserted(int position)
    {
        // Notified before scrolling, so the layout knows the new item exists when it is scrolled
        // to.
        this.adapter.notifyItemInserted(position);
        scrollToPosition(position);
    }

}
