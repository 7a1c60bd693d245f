/*
 * An expression text view meant for showing topics. It adds no state of its own: span building
 * comes from the parent, and click listeners are passed straight to TextView.
 */
package syvelio.app.effect.expressions.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 支持显示话题的文本视图
 */

public class AETopicSpanTextView extends AEExpressionSpanTextView {

    public AETopicSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AETopicSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }
}
