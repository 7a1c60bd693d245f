/*
 * Base for text message holders. It supplies a TextPresenter, which finds the common avatar views
 * plus the message text and the translation views, and exposes it through a typed getter.
 */
package com.syvelio.ui.chatkit.holders.base;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.syvelio.ui.chatkit.holders.base.presenter.BasePresenter;
import com.syvelio.ui.chatkit.holders.base.presenter.TextPresenter;

public abstract class BaseAvatarTextHolder<T>
        extends BaseAvatarHolder<T> {

    public BaseAvatarTextHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public BasePresenter initPresenter() {
        return new TextPresenter(this);
    }

    /**
     * The cast holds because initPresenter above creates a TextPresenter, unless a subclass
     * overrides it.
     */
    public TextPresenter getTextHolderPresenter() {
        return (TextPresenter) super.getBasePresenter();
    }

}
