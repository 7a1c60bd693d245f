package com.cyvaza.belriza.jya_match.sayhi;

import syvelio.mage.cache.d;
import syvelio.mage.options.a_2;

/**
 * 首页群打招呼人员缓存
 */
public class SayHiUserCache extends d<SayHiUserInfo, SayHiUserCache> {

    private static SayHiUserCache instance;

    private SayHiUserCache() {

    }

    /**
     * Created on first call. The launcher, the activity and the holders all share this one
     * instance.
     */
    public static SayHiUserCache getInstance() {
        if (instance == null) {
            instance = new SayHiUserCache();
        }
        return instance;
    }

    @Override
    public a_2 h() {
        a_2 options = new a_2();
        options.a(1);
        return options;
    }
}
