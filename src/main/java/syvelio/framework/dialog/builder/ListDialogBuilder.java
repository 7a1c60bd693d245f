package syvelio.framework.dialog.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * 列表对话框构建器：点击某一项后以该项的序号回调并关闭对话框
 */
public class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> {

    public ListDialogBuilder(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置列表项和点击回调
     */
    public ListDialogBuilder setItems(String[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

}
