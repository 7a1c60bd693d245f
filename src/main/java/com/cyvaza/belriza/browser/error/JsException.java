package com.cyvaza.belriza.browser.error;

/**
 * 向JavaScript通知的异常消息主体。
 */
public class JsException {
    private int code;
    private String message;

    public JsException(int code) {
        this.code = code;
        this.message = JsExceptionReporter.messageFor(code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
