/*
 * Stand-in for the support library's AppCompatEditText (com.android.support:appcompat-v7), the
 * parent class of MaterialEditText (com.rengwuxian.materialedittext:library, served and used as it
 * is). The app is built on AndroidX, so the support library's copy is not on the class path: this
 * hands everything to AndroidX's AppCompatEditText, which is the same widget.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
