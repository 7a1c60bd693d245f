/*
 * Base for image message holders. It supplies an ImagePresenter, which finds the common avatar
 * views plus the card content area and the content image, and exposes it through a typed getter.
 */
package com.syvelio.ui.chatkit.holders.base;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvelio.ui.chatkit.holders.base.presenter.BasePresenter;
import com.syvelio.ui.chatkit.holders.base.presenter.ImagePresenter;

public abstract class BaseAvatarImageHolder<T>
        extends BaseAvatarHolder<T> {

    public BaseAvatarImageHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public BasePresenter initPresenter() {
        return new ImagePresenter(this);
    }

    /**
     * The cast holds because initPresenter above creates an ImagePresenter, unless a subclass
     * overrides it.
     */
    public ImagePresenter getImageHolderPresenter() {
        return (ImagePresenter) super.getBasePresenter();
    }

}
