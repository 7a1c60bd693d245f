/*
 * A text view that always reports itself as focused, so a marquee set on it can keep scrolling
 * without the view actually holding focus.
 */
package com.cyvaza.belriza.jya_framework.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JY_MarqueeTextView extends AppCompatTextView {
    public JY_MarqueeTextView(Context context) {
        super(context);
    }

    public JY_MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JY_MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true unconditionally also makes any other code that checks isFocused treat this
     * view as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
