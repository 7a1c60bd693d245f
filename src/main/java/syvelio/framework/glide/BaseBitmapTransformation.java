/*
 * Base for Glide bitmap transformations. transform checks the requested size, replaces
 * Target.SIZE_ORIGINAL with the source bitmap's own width or height, and hands the work to the
 * subclass's applyTransform together with Glide's bitmap pool. If the subclass returns the same
 * bitmap, the incoming resource is returned; otherwise the new bitmap is wrapped in a resource
 * tied to the pool.
 */
package syvelio.framework.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class BaseBitmapTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Example: a 400x300 source requested at SIZE_ORIGINAL by 100 gives targetWidth 400 and
        // targetHeight 100.
        int targetWidth = (outWidth == Target.SIZE_ORIGINAL) ? toTransform.getWidth() : outWidth;
        int targetHeight = (outHeight == Target.SIZE_ORIGINAL) ? toTransform.getHeight() : outHeight;

        Bitmap transformed = applyTransform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        // Handing back the incoming resource when nothing changed avoids wrapping the same bitmap
        // in a second resource.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }

        return result;
    }

    protected abstract Bitmap applyTransform(@NonNull Context context, @NonNull BitmapPool pool,
                                             @NonNull Bitmap toTransform,
                                             int outWidth, int outHeight);

    void copyDensity(@NonNull Bitmap source, @NonNull Bitmap destination) {
        destination.setDensity(source.getDensity());
    }
}
