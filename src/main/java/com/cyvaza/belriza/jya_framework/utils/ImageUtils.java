package com.cyvaza.belriza.jya_framework.utils;

import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 只解码边界，获取图片宽高 {宽, 高}；解码失败时为 {-1, -1}
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
