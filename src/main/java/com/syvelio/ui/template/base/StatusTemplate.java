/*
 * Status-page template: inflates a fixed layout with a ratio-sized image area, an image, a text
 * and a button. It then passes the root and each child to bind hooks in a fixed order so a
 * subclass can style them.
 */
package com.syvelio.ui.template.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.framework.layout.RatioFrameLayout;

import com.syvelio.ui.R;

public abstract class StatusTemplate
        extends BaseTemplateView {

    public static final int LAYOUT = R.layout.cjt_template_status_001;

    // 图片区域的比例布局
    private RatioFrameLayout ratioLayout;

    // 顶部图片
    private ImageView imageView;

    // 文字内容
    private TextView textView;

    // 按钮
    private Button button;

    public StatusTemplate(Context context) {
        // The bind hooks run during this super constructor call, before any subclass field
        // initialisers or constructor body.
        inflateLayout(context, LAYOUT);
    }

    /**
     * An optional hook with an empty default, unlike the four abstract hooks, so a subclass may
     * leave the ratio area as the layout defines it.
     */
    public void bindRatioLayout(RatioFrameLayout ratioLayout) {
    }

    public abstract void bindRootView(View rootView);

    public abstract void bindImage(ImageView imageView);

    public abstract void bindText(TextView textView);

    public abstract void bindButton(Button button);

    @Override
    public void bindViews() {

        // 绑定所有控件
        ratioLayout = (RatioFrameLayout) findView(R.id.ratio_image_content);
        imageView = (ImageView) findView(R.id.main_image);
        textView = (TextView) findView(R.id.text_content);
        button = (Button) findView(R.id.btn_bottom);

        // 让继承的布局为控件设置样式
        bindRootView(getRootView());
        bindRatioLayout(ratioLayout);
        bindImage(imageView);
        bindText(textView);
        bindButton(button);
    }

}
