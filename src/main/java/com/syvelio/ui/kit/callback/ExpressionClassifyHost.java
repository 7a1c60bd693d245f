package com.syvelio.ui.kit.callback;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvelio.ui.chat.config.IndicatorConfig;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chatkit.panel.ChatExpressionPanel;

/**
 * 表情面板的宿主：提供表情面板的样式，并接收表情的点击
 */
public interface ExpressionClassifyHost {

    /**
     * 宿主Activity
     */
    AppCompatActivity getActivity();

    /**
     * 表情面板的样式（分类栏、指示器、添加按钮）
     */
    IndicatorConfig getIndicatorConfig();

    /**
     * 表情面板分隔线的颜色
     */
    int getDividerColor();

    /**
     * 宿主的表情面板
     */
    ChatExpressionPanel getExpressionPanel();

    /**
     * 输入表情被点击，插入到输入框
     */
    void onInputExpressionClick(ExpressionItem item);

    /**
     * 图片表情被点击，作为图片发送
     */
    void onImageExpressionClick(String url, long time);

    /**
     * 输入框里表情的尺寸（dp），0 表示默认尺寸
     */
    default int getExpressionSpanSize() {
        return 0;
    }

    /**
     * 添加表情的按钮被点击
     */
    default void onAddExpressionClick(ImageView addButton) {
    }

}
