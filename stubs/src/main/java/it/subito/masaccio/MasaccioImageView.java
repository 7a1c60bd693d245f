/*
 * Stand-in for Masaccio's MasaccioImageView (it.subito:masaccio, not served by any registry here):
 * the app only extends it to set its own measured size, so it is a plain ImageView.
 */
package it.subito.masaccio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MasaccioImageView extends ImageView {

    public MasaccioImageView(Context context) {
        super(context);
    }

    public MasaccioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasaccioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
