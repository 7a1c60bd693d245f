/*
 * Stand-in for Masaccio's MasaccioImageView (it.subito:masaccio, not served by any registry here):
 * an ImageView that crops its picture around the faces in it. There is no face detection here: with
 * centre-on-face on, the picture is cropped around its centre.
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

    /** Crops the picture around its faces (here: its centre) when on. */
    public void setCenterFace(boolean centerFace) {
        if (centerFace) setScaleType(ScaleType.CENTER_CROP);
    }
}
