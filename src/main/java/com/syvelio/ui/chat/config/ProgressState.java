/*
 * Read-only progress pair: total starts at -1 and current starts at 0, and nothing shown changes
 * either value.
 */
package com.syvelio.ui.chat.config;

public class ProgressState<T>{

    /**
     * 总进度
     * */
    private int total = -1;

    /**
     * 当前进度
     * */
    private int current = 0;

    public ProgressState(){}

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }
}
