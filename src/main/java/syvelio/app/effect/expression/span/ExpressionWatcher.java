package syvelio.app.effect.expression.span;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher that also requires subclasses to bind the EditText they watch.
 */
public abstract class ExpressionWatcher implements TextWatcher {

    /**
     * 绑定EditText对象
     */
    public abstract void bindEditText(EditText et);
}
