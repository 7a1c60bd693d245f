/*
 * Lets a profile screen be told to refresh, shown a photo-deleted message, or shown an error
 * message.
 */
package com.cyvaza.belriza.jya_profile.callback;

public interface ProfileView {
    void refresh();

    void onPhotoDeleted(String msg);

    void showError(String msg);
}
