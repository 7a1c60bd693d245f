package com.cyvaza.belriza.browser.error;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * H5中的有关异常的通知与处理。
 */
public class JsExceptionReporter {

    private static HashMap<Integer, String> ERROR_MESSAGES = null;
    private static void initMessages() {
        if (ERROR_MESSAGES == null) {
            ERROR_MESSAGES = new HashMap<>();
            ERROR_MESSAGES.put(-1, "不可能发生的异常");
            ERROR_MESSAGES.put(1000, "录音时间过短");
            ERROR_MESSAGES.put(1001, "录音失败");
            ERROR_MESSAGES.put(1002, "文件上传失败");
            ERROR_MESSAGES.put(1003, "获取图片失败");
            ERROR_MESSAGES.put(1004, "图片预览失败");
            ERROR_MESSAGES.put(1005, "语音权限被拒绝");
            ERROR_MESSAGES.put(1006, "相册操作被拒绝");
            ERROR_MESSAGES.put(1007, "相机操作被拒绝");
            ERROR_MESSAGES.put(1008, "用户取消录音");
            ERROR_MESSAGES.put(1009, "用户取消选取图片");
        }
    }

    public static JsException createException(final int code) {
        initMessages();
        return new JsException(code);
    }

    public static String messageFor(final int code) {
        initMessages();
        if (ERROR_MESSAGES.containsKey(code)) {
            return ERROR_MESSAGES.get(code);
        }

        return "";
    }

    public static void reportError(final WebView view, final int code) {
        final JsException exception = createException(code);
        if (view != null && exception != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:onJYException('" + exception.getCode() +
                        "','" + exception.getMessage() + "')";

                    view.loadUrl(url);
                }
            });
        }
    }
}
