/*
 * Base activity for a chat screen that also serves as its own ChatHost. onCreate sets the layout
 * the subclass names, then asks the subclass to build a ChatPresenter and initializes it. Messages
 * posted later go to that presenter. Subclasses supply the layout id, the presenter, and handling
 * for received messages.
 */
package com.syvelio.ui.chat;

import android.os.Bundle;

import androidx.annotation.Nullable;

import syvelio.framework.activity.MageActivity;

import com.syvelio.ui.chat.host.ChatHost;
import com.syvelio.ui.chat.presenter.ChatPresenter;

public abstract class CJ_ChatKit extends MageActivity implements ChatHost {


    /**
     * 聊天界面管理器
     * */
    private ChatPresenter presenter = null;
    public ChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * Works only after onCreate has run. Before that the presenter field is still null and this
     * call throws NullPointerException.
     */
    public void postMessage(Object message){
        presenter.appendMessage(message);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs first, so the framework's own activity setup is finished before the layout and the
        // presenter are set up.
        super.onCreate(savedInstanceState);

        // 设置内容视图
        setContentView(getLayoutId());

        // 创建聊天界面管理器
        presenter = createPresenter();

        // 初始化
        presenter.initialize();

    }

    /**
     * 收到消息
     * */
    public abstract void onMessageReceived(Object message);

    /**
     * 获取布局
     * */
    public abstract int getLayoutId();

    /**
     * 创建聊天界面管理器
     * */
    public abstract ChatPresenter createPresenter();


    /**
     * Returns the activity itself, so code holding only a ChatHost can reach this CJ_ChatKit
     * directly.
     */
    @Override
    public CJ_ChatKit getChatKit() {
        return this;
    }
}
