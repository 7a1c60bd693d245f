/*
 * Loading-state template: inflates a fixed layout holding a progress bar and a text view, finds
 * both, and hands each to an abstract bind method for the subclass to style.
 */
package com.syvelio.ui.template.base;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvelio.ui.R;

public abstract class LoadingTemplate
        extends BaseTemplateView {

    public static final int LAYOUT = R.layout.cjt_template_loading_001;

    // 小菊花
    private ProgressBar progressBar;

    // 提示内容
    private TextView textView;

    public LoadingTemplate(Context context) {
        // Because inflateLayout runs here, the bind hooks execute on the subclass before the
        // subclass constructor body has set its own fields.
        inflateLayout(context, LAYOUT);
    }

    public abstract void bindProgressBar(ProgressBar progressBar);
    public abstract void bindText(TextView textView);

    @Override
    public void bindViews() {

        // 绑定所有控件
        progressBar = (ProgressBar) findView(R.id.loading_progress);
        textView = (TextView) findView(R.id.loading_text);

        // 让继承的布局为控件设置样式
        bindProgressBar(progressBar);
        bindText(textView);

    }

}
