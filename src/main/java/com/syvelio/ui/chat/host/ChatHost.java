/*
 * Contract that a chat screen fulfils for its input and panel code. It exposes itself as a
 * CJ_ChatKit, an adapter, the input presenter, an expression helper, and the input configuration.
 * It also provides the FrameLayouts for the expression, more, voice and input bar areas. In the
 * other direction it takes actions: sending text or an image and playing a voice file, each with a
 * duration, and hiding the keyboard or an open panel.
 */
package com.syvelio.ui.chat.host;

import android.widget.FrameLayout;

import syvelio.mage.audio.file.AudioFile;
import syvelio.mage.cache.BaseBuilder;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.inputbar.InputBarStyle;
import com.syvelio.ui.chat.panel.PanelCallback;
import com.syvelio.ui.chat.tools.ToolsBarConfig;
import com.syvelio.ui.chat.tools.ToolsBarItem;

public interface ChatHost {

    /**
     * 获取聊天的Activity
     * */
    CJ_ChatKit getChatKit();

    /**
     * 获取适配器
     * */
    CJ_AdapterForActivity getCommentAdapter();

    // ================= 逻辑 ==========================

    /**
     * 获取输入框管理器
     * */
    PanelCallback getInputPresenter();

    /**
     * 获取表情助手
     * */
    BaseBuilder getExpressionHelper();

    // ================= 配置 ===========================

    /**
     * 获取输入盒子的配置
     * */
    InputBarStyle getInputBarConfig();

    /**
     * 获取输入容器的配置
     * */
    ToolsBarConfig getInputEventListener();

    /**
     * 设置输入容器的回调
     * */
    void setInputCallback(ToolsBarItem item);

    // ================= 界面 ==========================

    /**
     * 获取表情容器
     * */
    FrameLayout getExpressionContainer();

    /**
     * 获取更多容器
     * */
    FrameLayout getMoreContainer();

    /**
     * 获取语音容器
     * */
    FrameLayout getVoiceContainer();

    /**
     * 获取输入盒子的容器
     * */
    FrameLayout getInputBarContainer();

    /**
     * 隐藏输入（如果有键盘，就隐藏键盘。如果有面板，就隐藏面板）
     * */
    void hideInput();

    // ================ 逻辑 =============================

    /**
     * 发送文字消息
     * */
    void sendText(String text, long duration);

    /**
     * 发送图片消息
     * */
    void sendImage(String imagePath, long duration);

    /**
     * 播放语音消息
     * */
    void playVoice(AudioFile audioFile, long duration);

}
