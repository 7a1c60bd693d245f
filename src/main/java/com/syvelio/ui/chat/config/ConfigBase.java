/*
 * Base class that stores one private data value given at construction and offers no getter for it.
 */
package com.syvelio.ui.chat.config;

public class ConfigBase<T> {

    /**
     * 数据
     * */
    private T data = null;

    public ConfigBase(T data){
        this.data = data;
    }

}
