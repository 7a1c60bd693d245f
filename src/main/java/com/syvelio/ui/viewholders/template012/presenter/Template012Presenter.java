/*
 * Looks up the template-012 child views in an item's root view, keeps them, and forwards them to a
 * Template012View. bindViews must run before bindData, which only passes the stored fields on. A
 * click anywhere on the root is routed back to the same view contract.
 */
package com.syvelio.ui.viewholders.template012.presenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvelio.ui.R;
import com.syvelio.ui.view.RatioImageView;
import com.syvelio.ui.viewholders.template012.contract.Template012View;

public class Template012Presenter implements View.OnClickListener {

    private Template012View contract;

    // 控件
    private TextView content;
    private RatioImageView imageView;
    private TextView leftBottom;
    private TextView rightBottom;
    private View divTop;
    private FrameLayout titleLayout;
    private TextView title;
    private View titleDivider;

    private View rootView;

    public Template012Presenter(Template012View contract) {
        this.contract = contract;
    }

    /**
     * Records the root and caches each child by id; findViewById returns null for an absent id,
     * and bindData passes such nulls on unchanged.
     */
    public void bindViews(View rootView) {
        this.rootView = rootView;
        divTop = rootView.findViewById(R.id.div_top);
        titleLayout = (FrameLayout) rootView.findViewById(R.id.layout_title);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        titleDivider = rootView.findViewById(R.id.div_title);
        content = (TextView) rootView.findViewById(R.id.tv_content);
        leftBottom = (TextView) rootView.findViewById(R.id.tv_left_bottom);
        rightBottom = (TextView) rootView.findViewById(R.id.tv_right_bottom);
        imageView = (RatioImageView) rootView.findViewById(R.id.image_view);
        this.rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes the stored root rather than the clicked view v; the two are the same view, as the
        // listener is only set on the root.
        contract.onItemClickListener(rootView);
    }

    public void bindData() {

        // Returns without binding when no contract was supplied to the constructor.
        if(contract == null ) return;

        // 正文
        contract.setContent(content);

        // 左下角标题
        contract.setLeftBottom(leftBottom);

        // 右下角标题
        contract.setRightBottom(rightBottom);

        // 容器
        contract.setItemView(rootView);

        // 主图
        contract.setImageView(imageView);

        // 顶部分割线
        contract.setDivTop(divTop);

        // 标题容器
        contract.setTitleLayout(titleLayout);

        // 标题分割线
        contract.setTitleDivider(titleDivider);

        // 标题
        contract.setTitle(title);
    }
}
