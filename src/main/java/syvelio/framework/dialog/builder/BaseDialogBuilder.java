package syvelio.framework.dialog.builder;

import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * 对话框构建器的基类：标题、是否可取消，显示与关闭；设置方法返回具体的构建器B，便于链式调用
 */
public class BaseDialogBuilder<B extends BaseDialogBuilder<B>> {

    // 上下文
    protected final Context context;
    // 系统对话框构建器
    protected final AlertDialog.Builder builder;
    // 点击外部是否关闭
    private boolean cancelOnTouchOutside = true;
    // 当前显示的对话框
    private AlertDialog dialog;

    public BaseDialogBuilder(@NonNull Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    /**
     * 设置标题
     */
    public B setTitle(String title) {
        builder.setTitle(title);
        return self();
    }

    /**
     * 根据资源ID设置标题
     */
    public B setTitleRes(@StringRes int titleRes) {
        builder.setTitle(titleRes);
        return self();
    }

    /**
     * 设置返回键是否可以关闭对话框
     */
    public B setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return self();
    }

    /**
     * 设置点击对话框外部是否关闭对话框
     */
    public B setCancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return self();
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * 创建并显示对话框
     */
    public AlertDialog show() {
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * 以指定的宽度(dp)显示对话框
     */
    public AlertDialog showWithWidth(int widthDp) {
        AlertDialog shown = show();
        if (shown.getWindow() != null) {
            WindowManager.LayoutParams params = shown.getWindow().getAttributes();
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                    context.getResources().getDisplayMetrics());
            shown.getWindow().setAttributes(params);
        }
        return shown;
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

}
