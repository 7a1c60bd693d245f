/*
 * Callbacks a template 017 holder must implement: three click reactions forwarded by the presenter
 * and five binders, each of which receives one widget to fill.
 */
package com.syvelio.ui.viewholders.template017.view;

import android.widget.TextView;

import syvelio.framework.view.image.RoundedImageView;

/**
 * 模板017的视图回调接口
 */
public interface Template017View
{
    void onItemClicked();

    void onAvatarClicked();

    void onRightTextClicked();

    void bindAvatar(RoundedImageView avatar);

    void bindFirstText(TextView text1);

    void bindSecondText(TextView text2);

    void bindThirdText(TextView text3);

    void bindRightText(TextView text);
}
