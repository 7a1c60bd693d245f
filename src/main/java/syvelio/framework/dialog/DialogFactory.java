package syvelio.framework.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.framework.dialog.builder.MessageDialogBuilder;

/**
 * 对话框工厂：创建各类对话框的构建器
 */
public class DialogFactory {

    /**
     * 创建列表对话框的构建器
     */
    public static ListDialogBuilder createListDialog(@NonNull Context context) {
        return new ListDialogBuilder(context);
    }

    /**
     * 创建消息对话框(标题、内容、确定和取消按钮)的构建器
     */
    public static MessageDialogBuilder createMessageDialog(@NonNull Context context) {
        return new MessageDialogBuilder(context);
    }

}
