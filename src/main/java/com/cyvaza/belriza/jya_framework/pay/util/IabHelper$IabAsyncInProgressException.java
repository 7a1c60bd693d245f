package com.cyvaza.belriza.jya_framework.pay.util;

/**
 * 在异步操作正在进行时抛出异常类，
 */
public class IabHelper$IabAsyncInProgressException extends Exception
{
}
