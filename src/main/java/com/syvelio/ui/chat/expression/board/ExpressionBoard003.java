/*
 * Abstract base for an expression board that also handles view clicks and page-select callbacks;
 * its constructor passes null to ExpressionPresenter.
 */
package com.syvelio.ui.chat.expression.board;

import android.view.View;

import com.syvelio.ui.chat.expression.view.ExpressionPresenter;
import com.syvelio.ui.chat.presenters.expression.expression003.helper.ExpressionBoardHelper003;

/**
 * Function 表情面板003
 */
public abstract class ExpressionBoard003 extends ExpressionPresenter implements View.OnClickListener, ExpressionBoardHelper003.PageSelectListener {

    protected ExpressionBoard003(){
        super(null);
    }

}
