package syvelio.mage.log;

import android.util.Log;

/**
 * 框架的日志工具
 * <p>
 * 所有方法都是静态的，没有给定Tag时使用默认Tag "Mage"
 */
public class Logger {

    /**
     * 默认Tag
     */
    private static final String TAG = "Mage";

    private Logger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logUntagged(String msg) {
        log(msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
