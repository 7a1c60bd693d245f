package com.facebook.login;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;

/**
 * Plays Facebook's login screen (FacebookActivity) for the tests: it answers the login request the
 * SDK started the way that screen finishes once the user has signed in (in this package because the
 * SDK's result type is package-private).
 */
public final class FacebookLoginScreen {

    private FacebookLoginScreen() {
    }

    /** The result intent of a sign-in that granted the requested permissions to the given token. */
    public static Intent signedIn(Intent started, String token, String userId) {
        Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), userId,
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Bundle result = new Bundle();
        result.putParcelable(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
        return new Intent().putExtras(result);
    }
}
