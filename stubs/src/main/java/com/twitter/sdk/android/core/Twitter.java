/*
 * Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android:twitter-core, not served by any
 * registry here): holds the configuration the app initialises it with. Written from the app's calls.
 */
package com.twitter.sdk.android.core;

public class Twitter {

    private static volatile Twitter instance;

    private final TwitterAuthConfig authConfig;
    private final DefaultLogger logger;
    private final boolean debug;

    private Twitter(TwitterConfig config) {
        this.authConfig = config.authConfig;
        this.logger = config.logger != null ? config.logger : new DefaultLogger(android.util.Log.INFO);
        this.debug = config.debug;
    }

    /** Sets up the kit once; later calls keep the first configuration. */
    public static void initialize(TwitterConfig config) {
        if (instance == null) {
            synchronized (Twitter.class) {
                if (instance == null) {
                    instance = new Twitter(config);
                    instance.logger.d("Twitter", "initialized, debug=" + instance.debug);
                }
            }
        }
    }

    /** @throws IllegalStateException before {@link #initialize(TwitterConfig)} */
    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public TwitterAuthConfig getTwitterAuthConfig() {
        return authConfig;
    }
}
