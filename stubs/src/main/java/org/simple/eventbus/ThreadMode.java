/*
 * Stand-in for AndroidEventBus's ThreadMode (org.simple:androideventbus, not served by any registry
 * here): the thread a @Subscriber method is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** Later, on the main looper. */
    MAIN,
    /** At once, on the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
