/*
 * Pairs an integer type id with a Class, both set by the constructor.
 */
package com.cyvaza.belriza.jya_features.bean;

public class TypeInfo {

    public int typeId;

    public Class targetClass;

    public TypeInfo(int typeId, int msgText, Class targetClass) {
        this.typeId = typeId;
        this.targetClass = targetClass;
    }

}
