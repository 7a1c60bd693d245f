/*
 * Base activity for chat screens. Its onCreate runs the subclass's initPresenter right after the
 * parent's onCreate. It also declares the further setup hooks and the message-list adapter that
 * each subclass supplies, though this class never calls them. getActivity satisfies AudioSender by
 * returning the activity itself.
 */
package com.syvelio.ui.chatkit.basekit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;
import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.kit.callback.AudioSender;

public abstract class ChatUiKit<T>
        extends MageActivity
        implements AudioSender {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent setup runs first so the presenter is created on an initialized activity, and
        // the builder that initPresenter returns is discarded.
        super.onCreate(savedInstanceState);

        // 初始化子类的 Presenter
        initPresenter();
    }

    /**
     * 初始化子类的 Presenter
     */
    public abstract BaseBuilder initPresenter();

    /**
     * 返回消息列表的适配器
     *
     * @return 适配器
     */
    public abstract RecyclerView.Adapter getAdapter();

    /**
     * 初始化子类的 Views
     */
    public abstract void initViews();

    /**
     * 初始化子类 Views 的监听器
     */
    public abstract void initListeners();

    /**
     * 初始化子类数据
     */
    public abstract void initData();

    /**
     * Activity对象
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

}
