/*
 * Shared cache of TypeInfo entries, created on the first getInstance call and returned unchanged
 * on every later call.
 */
package com.cyvaza.belriza.jya_features.cache;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_features.bean.TypeInfo;

public class TypeCache extends BaseBuilder<TypeInfo, TypeCache> {

    private static TypeCache instance;

    private TypeCache() {

    }

    public static TypeCache getInstance() {

        if (instance == null) {
            instance = new TypeCache();
        }

        return instance;
    }

}
