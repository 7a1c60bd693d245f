package com.cyvaza.belriza.jya_framework.layer.callback;

/**
 * 拦截层请求回调接口
 */
public interface InterceptCallback {
}
