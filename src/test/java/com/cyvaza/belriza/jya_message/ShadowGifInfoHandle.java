package com.cyvaza.belriza.jya_message;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native part of android-gif-drawable (its decoder is a C library, which this
 * JVM cannot load): a GIF opens as a still 1 x 1 picture, so GifDrawable and GifImageView work as
 * usual. Needs the package instrumented: @Config(instrumentedPackages = "pl.droidsonroids.gif").
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** The library loader is not run: there is no native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** A GIF resource opens without reading the file. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        return 1;
    }

    /** One frame only: no next frame is scheduled. */
    @Implementation
    protected static long renderFrame(long gifFileInPtr, Bitmap frameBuffer) {
        return -1;
    }
}
