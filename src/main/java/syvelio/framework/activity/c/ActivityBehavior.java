package syvelio.framework.activity.c;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity行为，由{@link ActivityBehaviorDispatcher}在Activity对应的生命周期中回调
 * <p>
 * Every hook is empty by default, so a behavior overrides only the events it needs.
 */
public abstract class ActivityBehavior {

    /**
     * Activity执行onCreate()时回调
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Activity执行onDestroy()时回调
     */
    public void onDestroy() {
    }

    /**
     * Activity收到onActivityResult()时回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Activity执行onConfigurationChanged()时回调
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

}
