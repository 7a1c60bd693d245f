/*
 * Counts activity lifecycle transitions in static counters and forwards each resume and pause to
 * Adjust, which uses them for session tracking. The counters are static, so every instance reads
 * the same totals, and foreground state is derived from them.
 */
package com.cyvaza.belriza.jya_framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static int resumedCount;
    private static int pausedCount;
    private static int startedCount;
    private static int stoppedCount;

    /**
     * Foreground means more resumes than pauses have been seen: with 3 resumes and 2 pauses this
     * returns true, and with 3 of each it returns false.
     */
    public boolean isInForeground() {
        return resumedCount > pausedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
