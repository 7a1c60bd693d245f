/*
 * Stand-in for Twitter Kit's TwitterConfig (not served here): the settings handed to
 * Twitter.initialize. Written from the app's calls.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {

    final Context context;
    final TwitterAuthConfig authConfig;
    final DefaultLogger logger;
    final boolean debug;

    private TwitterConfig(Builder builder) {
        this.context = builder.context;
        this.authConfig = builder.authConfig;
        this.logger = builder.logger;
        this.debug = builder.debug;
    }

    public static class Builder {
        private final Context context;
        private TwitterAuthConfig authConfig;
        private DefaultLogger logger;
        private boolean debug;

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("Context must not be null.");
            this.context = context.getApplicationContext();
        }

        public Builder logger(DefaultLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
