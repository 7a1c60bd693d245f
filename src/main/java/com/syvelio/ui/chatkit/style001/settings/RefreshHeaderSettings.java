/*
 * Ties GridConfig to a Style001Settings parent for the pull-to-refresh header, with no members of
 * its own.
 */
package com.syvelio.ui.chatkit.style001.settings;

import com.syvelio.ui.chat.config.GridConfig;

/**
 * 下拉刷新头部的设置
 */
public class RefreshHeaderSettings extends GridConfig<RefreshHeaderSettings, Style001Settings>
{

    public RefreshHeaderSettings(Style001Settings parent)
    {
        super(parent);
    }

}
