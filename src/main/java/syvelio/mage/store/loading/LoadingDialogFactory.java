/*
 * Strategy for building the loading dialog that MageLoading shows for a given context.
 */
package syvelio.mage.store.loading;

import android.app.Dialog;
import android.content.Context;

/**
 * 快速加载Dialog的工厂方法类
 */
public abstract class LoadingDialogFactory {

    public abstract Dialog createDialog(Context context);

}
