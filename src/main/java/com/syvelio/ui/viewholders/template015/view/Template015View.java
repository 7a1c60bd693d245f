package com.syvelio.ui.viewholders.template015.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 模板015的视图回调接口
 */
public interface Template015View
{
    /**
     * 点击事件回调
     */
    void onItemClicked();

    /**
     * 绑定第一个TextView的内容
     *
     * @param textView 第一个TextView本身
     */
    void bindText1(TextView textView);

    /**
     * 绑定第二个TextView的内容
     *
     * @param textView 第二个TextView本身
     */
    void bindText2(TextView textView);

    /**
     * 绑定第三个TextView的内容
     *
     * @param textView 第三个TextView本身
     */
    void bindText3(TextView textView);

    /**
     * 绑定第四个TextView的内容
     *
     * @param textView 第四个TextView本身
     */
    void bindText4(TextView textView);

    /**
     * 绑定右侧的箭头图标
     *
     * @param arrow ImageView本身
     */
    void setRightImage(ImageView arrow);
}
