/*
 * The root settings object for template 002. It builds one instance of each sub-style, passes
 * itself to each one as owner, and returns those same instances from its getters. Because a getter
 * always hands back the one instance made here, a change made through its result is seen by later
 * readers, such as ChatKitInputBar reading the hint style and the wrapper reading the adapter
 * style.
 */
package com.syvelio.ui.chatkit.style002.settings;

import android.content.Context;

import com.syvelio.ui.chat.config.ProgressState;

public class ChatKitStyle
        extends ProgressState<ChatKitStyle> {

    // 列表适配器样式设置
    private ChatKitAdapterStyle adapterStyle;

    // 设置录音相关
    private ChatKitVoiceStyle voiceStyle;

    // 输入框提示样式设置
    private ChatKitHintStyle hintStyle;

    // 输入框文字设置
    private ChatKitTextStyle textStyle;

    // 工具栏的样式配置
    private ChatKitBarStyle barStyle;

    // 消息气泡的样式设置
    private ChatKitMessageStyle messageStyle;

    // 刷新Header的样式设置
    private ChatKitHeaderStyle headerStyle;

    // 操作按钮栏的样式配置
    private ChatKitActionBarStyle actionBarStyle;

    // ---------------------------------------------------
    //
    // 构造方法
    //
    // ---------------------------------------------------

    public ChatKitStyle(Context context) {
        // The base is set up first, and then each sub-style receives this as its owner; the
        // constructors shown here only pass the owner on to super, so the order among the
        // sub-styles does not matter to them.
        super();

        this.actionBarStyle = new ChatKitActionBarStyle(this);
        this.adapterStyle = new ChatKitAdapterStyle(this);
        this.hintStyle = new ChatKitHintStyle(this);
        this.voiceStyle = new ChatKitVoiceStyle(this);
        this.textStyle = new ChatKitTextStyle(this);
        this.barStyle = new ChatKitBarStyle(this);
        this.messageStyle = new ChatKitMessageStyle(this);
        this.headerStyle = new ChatKitHeaderStyle(this);
    }

    // ---------------------------------------------------
    //
    // get方法
    //
    // ---------------------------------------------------

    public ChatKitVoiceStyle getVoiceStyle() {
        return voiceStyle;
    }

    public ChatKitActionBarStyle getActionBarStyle() {
        return actionBarStyle;
    }

    public ChatKitBarStyle getBarStyle() {
        return barStyle;
    }

    public ChatKitHeaderStyle getHeaderStyle() {
        return headerStyle;
    }

    public ChatKitTextStyle getTextStyle() {
        return textStyle;
    }

    public ChatKitHintStyle getHintStyle() {
        return hintStyle;
    }

    public ChatKitAdapterStyle getAdapterStyle() {
        return adapterStyle;
    }

    public ChatKitMessageStyle getMessageStyle() {
        return messageStyle;
    }
}
