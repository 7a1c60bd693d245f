/*
 * A serializable pair of an operation type and its data, built only through ofInsert or ofDelete,
 * so the type is always one of the two private constants.
 */
package com.cyvaza.belriza.jya_framework.services.task;

import java.io.Serializable;

/**
 * 针对聊天数据持久化的任务
 */
public class MessageDbTask implements Serializable{

    private static final int TYPE_INSERT = 0;

    private static final int TYPE_DELETE = 1;

    /**
     * 任务中携带的数据
     */
    private Object payload;

    /**
     * 任务类型
     */
    private int type;

    private MessageDbTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public static MessageDbTask ofInsert(Object data) {
        return new MessageDbTask(TYPE_INSERT, data);
    }

    public static MessageDbTask ofDelete(Object data) {
        return new MessageDbTask(TYPE_DELETE, data);
    }

}
