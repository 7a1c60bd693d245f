/*
 * Groups the six style-001 sections. Each section is created in a field initializer with this
 * object as its parent, so a child receives its parent before that parent's own constructor has
 * finished. The getters always return these same instances, so values changed through them stay in
 * this set.
 */
package com.syvelio.ui.chatkit.style001.settings;

import com.syvelio.ui.chat.config.ProgressState;

/**
 * ChatUI KIT 样式001的设置集合
 */
public class Style001Settings extends ProgressState<Style001Settings>
{

    /**
     * 输入工具栏样式
     */
    private ChatBarSettings bar = new ChatBarSettings(this);

    /**
     * 聊天框文字设置
     */
    private ChatTextSettings text = new ChatTextSettings(this);

    /**
     * 聊天提示框样式
     */
    private ChatTipSettings tip = new ChatTipSettings(this);

    /**
     * 刷新头样式
     */
    private RefreshHeaderSettings refresh = new RefreshHeaderSettings(this);

    /**
     * 面板样式
     */
    private ChatPanelSettings panel = new ChatPanelSettings(this);

    /**
     * 输入框样式设置
     */
    private ChatInputSettings input = new ChatInputSettings(this);

    public ChatInputSettings getInput()
    {
        return input;
    }

    public ChatTextSettings getText()
    {
        return text;
    }

    public ChatPanelSettings getPanel()
    {
        return panel;
    }

    public ChatBarSettings getBar()
    {
        return bar;
    }

    public RefreshHeaderSettings getRefresh()
    {
        return refresh;
    }

    public ChatTipSettings getTip()
    {
        return tip;
    }
}
