/*
 * Routes taps on expression cells and page changes from the expression board's pager. The cell
 * holders store their item as a view tag, and onClick reads that tag back. An input expression
 * goes to the chat presenter's addInputExpression; an image expression is sent through the chat
 * kit as an image message. onPageSelected uses the page index to pick the matching layout from
 * classifies, rebuilds the indicator from it and then tells the optional listener. All
 * collaborators come in through the constructor and are never replaced.
 */
package com.syvelio.ui.chat.presenters.expression.expression003.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.CJ_ChatKit;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.layout2.ExpressionLayout;
import com.syvelio.ui.chat.expression.board.ExpressionBoard003;
import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;

/**
 * 表情版事件委托类
 */
public class ExpressionBoardHelper003 implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * 表情面板对象
     */
    private ExpressionBoard003 kitProvider;

    /**
     * 每个板块的所有布局
     */
    private ArrayList<ExpressionLayout> classifies;

    /**
     * 指示器
     */
    private CircleIndicator indicator;

    /**
     * 滑动页面事件监听类
     */
    private PageSelectListener pageSelectListener;

    /**
     * The classifies list must be ordered like the pager's pages, because onPageSelected indexes
     * it directly with the page number; pageSelectListener may be null.
     */
    public ExpressionBoardHelper003(ExpressionBoard003 kitProvider, ArrayList<ExpressionLayout> classifies,
                                    CircleIndicator indicator, PageSelectListener pageSelectListener) {
        this.kitProvider = kitProvider;
        this.classifies = classifies;
        this.indicator = indicator;
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * 获取ChatKit对象
     */
    private CJ_ChatKit getChatKit() {
        return kitProvider.getChatKit();
    }

    /**
     * 所有表情的点击事件都会在这里被响应
     * 只有两种情况，一种是输入表情（InputExHolder）被点击，另一种是图片表情（ImageExHolder）被点击
     */
    @Override
    public void onClick(View view) {
        // The input tag is checked first, so a view carrying both tags is treated as an input
        // expression; a view carrying neither tag is ignored.
        if (view.getTag(R.id.input_expression) != null) {
            // 输入表情被点击，交给输入表情的监听处理
            ExpressionItem info = (ExpressionItem) view.getTag(R.id.input_expression);
            kitProvider.getChatPresenter().addInputExpression(info);

        } else if (view.getTag(R.id.image_expression) != null) {
            // 图片表情被点击，发送表情消息到聊天面板上
            ExpressionPackItem item = (ExpressionPackItem) view.getTag(R.id.image_expression);
            // The item's URL is sent with the current time in milliseconds as the message
            // timestamp.
            getChatKit().sendImage(item.getUrl(), System.currentTimeMillis());
        }
    }

    /**
     * Scroll progress is not used; only the final page selection drives the indicator.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A page index with no matching entry in classifies throws IndexOutOfBoundsException
        // before the indicator or listener is touched.
        ExpressionLayout layout = classifies.get(i);
        // The indicator is rebuilt from the selected layout's row count and item size before the
        // listener runs.
        indicator.createIndicators(layout.getRows(), layout.getItemSize());
        if (pageSelectListener != null) {
            // The listener receives the selected page index. The listener is
            // optional.
            pageSelectListener.onBoardPageSelected(i);
        }
    }

    /**
     * Scroll state changes need no handling; onPageSelected already covers the switch.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The listener that gets the board page selection event
     */
    public interface PageSelectListener {
        /**
         * 这个方法在表情面板滑动切换页面的时候触发
         */
        void onBoardPageSelected(int page);
    }

}
