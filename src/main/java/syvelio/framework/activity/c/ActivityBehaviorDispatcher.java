/*
 * Fans Activity lifecycle events out to a list of registered behaviors. The owning Activity adds
 * behaviors, then forwards onCreate, onDestroy, onActivityResult and onConfigurationChanged to the
 * matching dispatch method. Each behavior is called in the order it was added.
 */
package syvelio.framework.activity.c;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个Activity行为分发器
 */
public class ActivityBehaviorDispatcher {

    private List<ActivityBehavior> behaviors = new ArrayList<>();

    /**
     * 新增Activity行为到队列中
     */
    public void addBehavior(ActivityBehavior behavior) {

        // Duplicates are not filtered, so a behavior added twice receives every dispatched event
        // twice, and removeBehavior removes only one of the entries.
        behaviors.add(behavior);

    }

    /**
     * 删除队列中的Activity行为
     */
    public void removeBehavior(ActivityBehavior behavior) {

        behaviors.remove(behavior);

    }

    /**
     * 分发onCreate()给各个行为
     */
    public void dispatchCreate(Bundle savedInstanceState) {

        // size() is read again on each pass, so the loop also reaches behaviors added while it
        // runs.
        for (int i = 0; i < behaviors.size(); i++) {

            behaviors.get(i).onCreate(savedInstanceState);

        }

    }

    /**
     * 分发onDestroy()给各个行为
     */

    public void dispatchDestroy() {

        for (int i = 0; i < behaviors.size(); i++) {

            behaviors.get(i).onDestroy();

        }

    }

    /**
     * 分发onActivityResult()给各个行为
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {

        for (int i = 0; i < behaviors.size(); i++) {

            behaviors.get(i).onActivityResult(requestCode, resultCode, data);

        }

    }

    /**
     * 分发onConfigurationChanged()给各个行为
     */
    public void dispatchConfigurationChanged(Configuration newConfig) {

        for (int i = 0; i < behaviors.size(); i++) {

            behaviors.get(i).onConfigurationChanged(newConfig);

        }

    }

    /**
     * 清空行为队列
     */
    public void clearBehaviors() {

        behaviors.clear();

    }

}
