/*
 * Holds one shared cache of UserInfo entries. getInstance creates it on first use and then returns
 * that same object, so every caller reads and writes the same stored data.
 */
package com.cyvaza.belriza.jya_dynamics.personal.fragment.store;

import syvelio.mage.cache.BaseBuilder;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

/**
 * 写个单例模式的Builder，用来缓存当前的用户信息即可
 */
public class UserInfoManager extends BaseBuilder<UserInfo, UserInfoManager> {

    private static UserInfoManager instance;

    private UserInfoManager()
    {
        super();
    }

    public static UserInfoManager getInstance()
    {
        if(instance == null)
        {
            instance = new UserInfoManager();
        }
        return instance;
    }

}
