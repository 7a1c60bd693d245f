package com.cyvaza.belriza.jya_match.callback;

public interface LikeCallback {

    /**
     * eachLike is the server's each_like flag; the other arguments echo what was passed to
     * sendLike.
     */
    void onLikeSuccess(boolean eachLike, boolean isJtType, String name, String handImg, String uid);

    void onLikeFailed();
}
