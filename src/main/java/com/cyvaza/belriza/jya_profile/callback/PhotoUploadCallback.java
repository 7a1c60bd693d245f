/*
 * Receives the outcome of a photo upload: success with a string, failure with a message, or notice
 * that a local path was obtained.
 */
package com.cyvaza.belriza.jya_profile.callback;

public interface PhotoUploadCallback {
    void onUploadPhotoSuccess(String photoUrl);

    void onUploadPhotoFail(String msg);

    void onGetLocalPath();
}
