package com.cyvaza.belriza.jya_framework.bean;

/**
 * 空的Bean
 */
public class EmptyBean {
}
