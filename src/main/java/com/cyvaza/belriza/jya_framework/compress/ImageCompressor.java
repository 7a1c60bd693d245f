/*
 * Downsamples, orients and re-encodes one image file into a JPEG at a given target path. The
 * constructor reads only the source's bounds, plus its EXIF data when the path mentions jpg or
 * jpeg. compressFile then derives a sample size from those bounds and decodes at that size. It
 * applies the EXIF rotation and writes quality-90 JPEG bytes to the target.
 */
package com.cyvaza.belriza.jya_framework.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageCompressor {

    private ExifInterface exifInterface;
    private File sourceFile;
    private File targetFile;
    private int width;
    private int height;

    ImageCompressor(File sourceFile, File targetFile) throws IOException {
        // The check matches anywhere in the lowercased absolute path, including directory names,
        // not just the extension.
        if (isJpeg(sourceFile)) {
            exifInterface = new ExifInterface(sourceFile.getAbsolutePath());
        }
        this.targetFile = targetFile;
        this.sourceFile = sourceFile;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        bounds.inSampleSize = 1;

        BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), bounds);
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    private boolean isJpeg(File imageFile) {
        String path = imageFile.getAbsolutePath().toLowerCase();
        return path.contains("jpeg") || path.contains("jpg");
    }

    /**
     * Rounds odd sides up to even and overwrites the fields so width is the shorter side and
     * height the longer, making scale short/long. For example, 3000x4000 gives scale 0.75 and
     * height 4000, which lies in 1664..4989, so the result is 2. 1080x1920 gives exactly 0.5625,
     * so the result is 1920/1280 = 1. 1000x3000 gives ceil(3000/3840) = 1. A first-branch height
     * under 1664 falls through to 1.
     */
    private int calculateInSampleSize() {
        final int w = width % 2 == 1 ? width + 1 : width;
        final int h = height % 2 == 1 ? height + 1 : height;
        width = w > h ? h : w;
        height = h > w ? h : w;
        double scale = ((double) width / height);
        if (scale <= 1.0 && scale > 0.5625) {
            if (height >= 1664) {
                if (height < 4990) {
                    return 2;
                } else if (height >= 4990 && height < 10240) {
                    return 4;
                } else {
                    return height / 1280 == 0 ? 1 : height / 1280;
                }
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return height / 1280 == 0 ? 1 : height / 1280;
        } else {
            return (int) Math.ceil(height / (1280.0 / scale));
        }
        return 1;
    }

    private Bitmap rotateBitmap(Bitmap bitmap) {
        if (exifInterface == null) {
            return bitmap;
        }
        final Matrix matrix = new Matrix();
        // Any orientation other than the three rotations, including mirrored ones, leaves
        // rotationAmount at 0, so an identity matrix is applied.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int rotationAmount = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAmount = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAmount = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAmount = 270;
                break;
        }
        matrix.postRotate(rotationAmount);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    File compressFile() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize();
        Bitmap tagBitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        tagBitmap = rotateBitmap(tagBitmap);
        // Encodes into memory first; the bitmap is recycled before the bytes are written to the
        // target file.
        tagBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        tagBitmap.recycle();
        FileOutputStream fos = new FileOutputStream(targetFile);
        try {
            fos.write(stream.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        stream.close();
        return targetFile;
    }

}
