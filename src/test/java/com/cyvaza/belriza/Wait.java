package com.cyvaza.belriza;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds (network answers arrive on other threads). */
public final class Wait {

    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
