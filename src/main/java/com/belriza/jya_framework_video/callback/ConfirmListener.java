/*
 * Callback invoked when the user confirms the recorded video on the preview screen.
 */
package com.belriza.jya_framework_video.callback;

public interface ConfirmListener {

    void onConfirm();

}
