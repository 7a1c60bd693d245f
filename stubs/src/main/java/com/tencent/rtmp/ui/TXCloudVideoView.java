/*
 * Stand-in for the Tencent LiteAV SDK's TXCloudVideoView (com.tencent.liteav, native code that
 * cannot run on the JVM): the renderer. It shows the frames the stand-in camera and player hand it
 * in a plain ImageView that fills the view. Written from the video screens' calls.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TXCloudVideoView extends FrameLayout {

    private final ImageView frameView;
    private Bitmap frame;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Draws a frame (null clears the picture). Called by the stand-in camera and player. */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        frameView.setImageBitmap(frame);
    }

    /** The frame on screen, or null. */
    public Bitmap getFrame() {
        return frame;
    }

    public void disableLog(boolean disable) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        showFrame(null);
    }
}
