/*
 * Receives the daily sign-in result value, or a failure.
 */
package com.cyvaza.belriza.jya_match.callback;

public interface SignInCallback {

    void onSignInChecked(int checked);

    void onSignInFailed();
}
