/*
 * Receives a like request's outcome, with user details on success.
 */
package com.cyvaza.belriza.jya_match.callback;

public interface LikeCallback {

    void onLikeSuccess(boolean eachLike, boolean isJtType, String avatarUrl, String nickname, String uid);

    void onLikeFailed();
}
