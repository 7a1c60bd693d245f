package com.syvelio.ui.kit.callback;

import com.syvelio.ui.chat.config.GridConfig;
import com.syvelio.ui.kit.model.IndicatorItem;

/**
 * 工具面板的宿主：提供工具面板的配置，并接收工具的点击
 */
public interface ToolsPanel {

    /**
     * 工具面板的配置
     */
    GridConfig getToolsConfig();

    /**
     * 没有选中（带红点）的工具了
     */
    default void onNoToolChecked() {
    }

    /**
     * 工具的选中状态改变了
     */
    default void onItemSelected(IndicatorItem item) {
    }

    /**
     * 工具被点击
     */
    void onItemClicked(IndicatorItem item);

}
