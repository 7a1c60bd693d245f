/*
 * An AppCompatEditText that holds an ExpressionWatcher and an emoticon size in dp. Setting the
 * watcher binds it to this view first and then registers it as a text-change listener, so the
 * watcher sees each later edit. The size defaults to 28 and is only stored here.
 */
package syvelio.app.effect.expressions.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import syvelio.app.effect.expression.span.ExpressionWatcher;

/**
 * 表情输入框
 */

public class AEExpressionSpanEditText extends AppCompatEditText {

    /**
     * 表情输入监听
     */
    private ExpressionWatcher spanLengthWatcher;

    /**
     * 表情大小
     */
    private int spanSizeDP = 28;

    public AEExpressionSpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AEExpressionSpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpressionWatcher getSpanLengthWatcher() {
        return spanLengthWatcher;
    }

    public void setSpanLengthWatcher(ExpressionWatcher spanLengthWatcher) {
        this.spanLengthWatcher = spanLengthWatcher;
        // The watcher must be non-null, because bindEditText is called on it before registration.
        // Calling this again registers the new watcher as well, and any earlier watcher stays
        // attached as a listener.
        this.spanLengthWatcher.bindEditText(this);
        addTextChangedListener(spanLengthWatcher);
    }

    public int getSpanSizeDP() {
        return spanSizeDP;
    }

    public void setSpanSizeDP(int spanSizeDP) {
        this.spanSizeDP = spanSizeDP;
    }
}
