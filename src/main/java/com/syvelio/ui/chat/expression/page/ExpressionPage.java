/*
 * Builds a chat's expression panel: a pager of expression pages over a horizontal strip of
 * categories. bindContainer inflates the layout and creates both helpers, so it must run before
 * refreshExpressions or showClassify, which use them. refreshExpressions puts the root view into
 * the container and shows the category at index 0 of ExpressionManager. showClassify tracks the
 * selected category in the static ClassifyHolder.lastClassify, which it shares with the strip's
 * holders, then refills the pager and redraws the strip.
 */
package com.syvelio.ui.chat.expression.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syvelio.ui.R;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.view.ExpressionPresenter;
import com.syvelio.ui.chat.expression.page.pager.ClassifyListHelper;
import com.syvelio.ui.chat.expression.page.pager.ExpressionPagerHelper;
import com.syvelio.ui.chat.presenter.ChatPresenterImpl;
import com.syvelio.ui.chat.presenters.expression.expression001.holders.ClassifyHolder;

public class ExpressionPage extends ExpressionPresenter {

    // 布局
    private View rootView;

    private ExpressionPagerHelper pagerHelper;

    private ClassifyListHelper classifyHelper;

    public ExpressionPage(ChatPresenterImpl presenter) {
        super(presenter);
    }

    @Override
    public void bindContainer(FrameLayout container) {
        // The view is inflated with attachToRoot false, so nothing appears until
        // refreshExpressions adds it to the container.
        rootView = LayoutInflater.from(getChatKit()).inflate(R.layout.cjt_chat_expression_01, container, false);

        // Both helpers look up their widgets inside rootView in their constructor or setup, so
        // rootView must be inflated before this point.
        pagerHelper = new ExpressionPagerHelper(this);

        classifyHelper = new ClassifyListHelper(this);
        classifyHelper.setup();
    }

    /**
     * 刷新展示的表情列表
     */
    @Override
    public void refreshExpressions() {
        getContainer().removeAllViews();
        getContainer().addView(getRootView());

        //获取一个分类的表情列表填充到viewpager
        ExpressionClassify classify = ExpressionManager.getInstance().get(0);
        showClassify(classify);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void showClassify(ExpressionClassify classify) {
        // On the first call, the category is only recorded and no selected flags change.
        if (ClassifyHolder.lastClassify == null) {
            ClassifyHolder.lastClassify = classify;
        }

        // Compares by identity. For example, switching from category A to category B clears A's
        // flag, sets B's flag and records B. Showing A again while A is recorded changes nothing.
        if (ClassifyHolder.lastClassify != classify) {
            ClassifyHolder.lastClassify.setSelected(false);
            classify.setSelected(true);
            ClassifyHolder.lastClassify = classify;
        }

        pagerHelper.setClassify(classify);
        classifyHelper.refresh();
    }

}
