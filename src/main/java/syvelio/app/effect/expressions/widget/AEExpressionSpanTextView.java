/*
 * A text view that turns a string into a SpannableString with emoticon spans through
 * ExpressionSpanBuilder. It passes the key of the current input classify from the ClassifyManager
 * singleton and a per-view size in dp. setExpressionText builds the spans and sets the result as
 * the view's text.
 */
package syvelio.app.effect.expressions.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import syvelio.app.effect.classify.ClassifyManager;
import syvelio.app.effect.expression.span.ExpressionSpanBuilder;

/**
 * 表情文本视图
 */

public class AEExpressionSpanTextView extends AppCompatTextView {

    /**
     * 表情大小
     */
    private int spanSizeDP = 28;

    public AEExpressionSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AEExpressionSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSpanSizeDP() {
        return spanSizeDP;
    }

    public void setSpanSizeDP(int spanSizeDP) {
        this.spanSizeDP = spanSizeDP;
    }

    /**
     * 创建表情文字SPAN
     */
    public SpannableString createExpressionSpan(String content) {
        // A size of 0 selects the builder overload that takes no size argument. Any other value,
        // 28 by default, is passed through as the dp size.
        if (spanSizeDP == 0)
            return ExpressionSpanBuilder.buildExpressionText(
                    getContext(),
                    content,
                    ClassifyManager.getInstance().getInputClassify().getKey());
        else
            return ExpressionSpanBuilder.buildExpressionText(
                    getContext(),
                    content,
                    ClassifyManager.getInstance().getInputClassify().getKey(),
                    spanSizeDP);
    }

    /**
     * 设置文本
     */
    public void setExpressionText(String content) {
        // The classify key is read again on every call, so later text picks up a changed input
        // classify.
        setText(createExpressionSpan(content));
    }
}
