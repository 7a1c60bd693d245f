package syvelio.framework.glide.util;

import android.graphics.Bitmap;

/**
 * 图片模糊工具：横向、纵向各做三遍均值模糊，效果接近高斯模糊
 */
public class BlurUtils {

    /**
     * 模糊图片
     *
     * @param sentBitmap       原图
     * @param radius           模糊半径(像素)，小于1时原样返回
     * @param canReuseInBitmap 是否可以直接修改原图；否则在副本上模糊
     * @return 模糊后的图片
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1)
            return bitmap;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[Math.max(w, h)];

        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++)
                boxBlur(pixels, buffer, y * w, 1, w, radius);
            for (int x = 0; x < w; x++)
                boxBlur(pixels, buffer, x, w, h, radius);
        }

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对一行(或一列)像素做均值模糊
     *
     * @param start 第一个像素的下标
     * @param step  相邻像素下标的间隔
     * @param count 像素数量
     */
    private static void boxBlur(int[] pixels, int[] buffer, int start, int step, int count, int radius) {
        for (int i = 0; i < count; i++)
            buffer[i] = pixels[start + i * step];

        long a = 0, r = 0, g = 0, b = 0;
        int window = radius * 2 + 1;
        // 初始窗口，边缘外的像素取边缘像素
        for (int k = -radius; k <= radius; k++) {
            int c = buffer[Math.min(count - 1, Math.max(0, k))];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
            int out = buffer[Math.max(0, i - radius)];
            int in = buffer[Math.min(count - 1, i + radius + 1)];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

}
