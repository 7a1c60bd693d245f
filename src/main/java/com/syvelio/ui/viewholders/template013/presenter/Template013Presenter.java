/*
 * Caches the template-013 child views and forwards them to a Template013View. bindViews must come
 * first: it fills the fields and registers this object as the click listener on the item container
 * and the icon. bindData only hands the stored fields to the contract's setters, so calling it
 * earlier passes nulls.
 */
package com.syvelio.ui.viewholders.template013.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.viewholders.template013.contract.Template013View;

public class Template013Presenter implements View.OnClickListener {

    private Template013View contract;

    // 控件
    private ImageView icon;
    private TextView title;
    private TextView content;
    private TextView right1;
    private ImageView arrow;
    private View divider;
    private View itemContainer;

    public Template013Presenter(Template013View contract) {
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

        // 图标
        contract.setIcon(icon);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since one listener serves two views; a view with any other id is
        // ignored.
        if (v.getId() == R.id.item_container) {
            contract.onItemClicked();
        }
        else if (v.getId() == R.id.holder_icon) {
            contract.onIconClicked();
        }
    }

    public void bindViews(View rootView) {

        icon = (ImageView) rootView.findViewById(R.id.holder_icon);
        title = (TextView) rootView.findViewById(R.id.holder_title);

        content = (TextView) rootView.findViewById(R.id.holder_content);
        right1 = (TextView) rootView.findViewById(R.id.holder_right1);
        arrow = (ImageView) rootView.findViewById(R.id.holder_arrow);
        divider = rootView.findViewById(R.id.holder_divider);
        itemContainer = rootView.findViewById(R.id.item_container);

        // Both lookups must find their view, because findViewById returns null for a missing id
        // and these calls would then throw.
        itemContainer.setOnClickListener(this);
        icon.setOnClickListener(this);
    }
}
