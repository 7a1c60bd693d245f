package com.cyvaza.belriza.jya_framework.helper.callback;

/**
 * 回调的标记接口
 */
public interface Callback {
}
