package syvelio.framework.dialog.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * 消息对话框构建器：内容、确定按钮和取消按钮
 */
public class MessageDialogBuilder extends BaseDialogBuilder<MessageDialogBuilder> {

    public MessageDialogBuilder(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置内容
     */
    public MessageDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * 根据资源ID设置内容
     */
    public MessageDialogBuilder setMessageRes(@StringRes int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    /**
     * 设置确定按钮，文字为空时不显示
     */
    public MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /**
     * 根据资源ID设置确定按钮
     */
    public MessageDialogBuilder setPositiveButtonRes(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textRes, listener);
        return this;
    }

    /**
     * 设置取消按钮，文字为空时不显示
     */
    public MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * 根据资源ID设置取消按钮
     */
    public MessageDialogBuilder setNegativeButtonRes(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
        return this;
    }

}
