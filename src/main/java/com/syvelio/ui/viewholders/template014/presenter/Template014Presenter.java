/*
 * Caches the template-014 child views and forwards them to a Template014View. bindViews must run
 * before bindData, which only passes the stored fields on. Clicks on the item container come back
 * to the contract as onItemClicked.
 */
package com.syvelio.ui.viewholders.template014.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template014.contract.Template014View;

public class Template014Presenter implements View.OnClickListener {

    private Template014View contract;

    // 控件
    private TextView title;
    private TextView content;
    private TextView right1;
    private ImageView arrow;
    private View divider;
    private View itemContainer;

    public Template014Presenter(Template014View contract) {
        this.contract = contract;
    }

    public void bindData() {
        // 标题
        contract.setTitle(title);

        // 正文
        contract.setContent(content);

        // 右侧1
        contract.setRight1(right1);

        // 箭头
        contract.setArrow(arrow);

        // 分割线
        contract.setDivider(divider);
    }

    @Override
    public void onClick(View v) {
        // Checks the id even though only the item container is registered, so a click from any
        // other view is ignored.
        if (v.getId() == R.id.item_container) {
            contract.onItemClicked();
        }
    }

    public void bindViews(View rootView) {

        title = (TextView) rootView.findViewById(R.id.holder_title);
        content = (TextView) rootView.findViewById(R.id.holder_content);
        right1 = (TextView) rootView.findViewById(R.id.holder_right1);
        arrow = (ImageView) rootView.findViewById(R.id.holder_arrow);
        divider = rootView.findViewById(R.id.holder_divider);
        itemContainer = rootView.findViewById(R.id.item_container);

        // The layout must contain item_container, since findViewById returns null for a missing id
        // and this call would then throw.
        itemContainer.setOnClickListener(this);
    }
}
