/*
 * Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android:twitter-core, not served
 * by any registry here): authorizes through the Twitter app's single sign-on screen, as the kit
 * does when that app is installed. The app starts it for a result (request code 140, the consumer
 * key and secret as extras "ck"/"cs"), answers RESULT_OK with the token "tk", secret "ts",
 * "screen_name" and "user_id", and the activity hands that result to onActivityResult. The kit's
 * web sign-in (its OAuthActivity on twitter.com) is not available here: without the Twitter app
 * the authorization fails. Written from the app's calls.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    static final String SSO_CLASS_NAME = TWITTER_PACKAGE_NAME + ".SingleSignOnActivity";

    /** The callback of the authorization in progress. */
    private Callback<TwitterSession> pending;

    private final TwitterAuthConfig authConfig;

    /** @throws IllegalStateException before Twitter.initialize */
    public TwitterAuthClient() {
        authConfig = Twitter.getInstance().getTwitterAuthConfig();
    }

    public int getRequestCode() {
        return authConfig.getRequestCode();
    }

    /** Starts the sign-in; the answer comes through the activity's onActivityResult. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null || callback == null) {
            throw new IllegalArgumentException("Activity and callback must not be null.");
        }
        if (activity.isFinishing()) {
            Log.e("Twitter", "Cannot authorize, activity is finishing.");
            return;
        }
        synchronized (this) {
            if (pending != null) {
                Log.w("Twitter", "Authorize already in progress");
                return;
            }
            Intent intent = new Intent().setComponent(new ComponentName(TWITTER_PACKAGE_NAME, SSO_CLASS_NAME));
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                callback.failure(new TwitterException("Authorize failed."));
                return;
            }
            intent.putExtra("ck", authConfig.getConsumerKey()).putExtra("cs", authConfig.getConsumerSecret());
            pending = callback;
            activity.startActivityForResult(intent, getRequestCode());
        }
    }

    /** Hands the sign-in screen's answer to the pending callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback<TwitterSession> callback;
        synchronized (this) {
            if (pending == null) {
                Log.d("Twitter", "Authorize not in progress");
                return;
            }
            if (requestCode != getRequestCode()) {
                return;
            }
            callback = pending;
            pending = null;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            TwitterAuthToken token = new TwitterAuthToken(data.getStringExtra("tk"), data.getStringExtra("ts"));
            callback.success(new Result<>(new TwitterSession(token)));
        } else if (data != null && data.hasExtra("auth_error")) {
            callback.failure(new TwitterException(String.valueOf(data.getSerializableExtra("auth_error"))));
        } else {
            callback.failure(new TwitterException("Authorize failed."));
        }
    }
}
