/*
 * Wires the add-expression button inside a given root view. It applies the icon resource from the
 * host's indicator config, and each click is forwarded to the host with the button itself as the
 * argument.
 */
package com.syvelio.ui.chatkit.helper;

import android.view.View;
import android.widget.ImageView;

import com.syvelio.ui.R;
import com.syvelio.ui.kit.callback.ExpressionClassifyHost;

public class AddExpressionButtonHelper
        implements View.OnClickListener {

    // 宿主
    private ExpressionClassifyHost presenter;

    // 界面
    private View rootView;
    private ImageView addButton;

    public AddExpressionButtonHelper(ExpressionClassifyHost presenter, View rootView) {
        this.presenter = presenter;
        this.rootView = rootView;

        // 初始化添加按钮
        initAddButton();
    }

    private void initAddButton() {

        addButton = rootView.findViewById(R.id.add_expression);
        addButton.setBackgroundResource(presenter.getIndicatorConfig().getAddIconRes());
        addButton.setOnClickListener(this);

        // When the config's loop flag is set, the whole root view is hidden, yet the button has
        // already been given its icon and click listener.
        if (presenter.getIndicatorConfig().isLoop()) {
            rootView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        presenter.onAddExpressionClick(addButton);
    }

}
