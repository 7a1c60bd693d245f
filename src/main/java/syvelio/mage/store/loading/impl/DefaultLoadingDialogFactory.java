package syvelio.mage.store.loading.impl;

import android.app.Dialog;
import android.content.Context;

import syvelio.app.base.dialog.LoadingDialog;
import syvelio.mage.store.loading.LoadingDialogFactory;

/**
 * 默认的加载框工厂，创建框架自带的LoadingDialog
 */
public class DefaultLoadingDialogFactory extends LoadingDialogFactory {

    @Override
    public Dialog createDialog(Context context) {
        return new LoadingDialog(context);
    }
}
