package syvelio.app.base.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import syvelio.app.base.notification.inner.ABNotice;

/** In-app notices are queued and handed on one at a time, short while others wait. */
@RunWith(AppTestRunner.class)
public class ABNotificationManagerTest {

    @Test
    public void noticesAreRebroadcastOneAtATime() {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> durations = new CopyOnWriteArrayList<>();
        List<Long> times = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                durations.add(((ABNotice) intent.getSerializableExtra("ab_inner_note")).getDurationType());
                times.add(System.currentTimeMillis());
            }
        }, new IntentFilter("syvelio.app.notification.inner"));

        ABNotificationManager manager = Robolectric.setupService(ABNotificationManager.class);
        for (int i = 0; i < 3; i++) {
            ABNotice notice = new ABNotice();
            notice.setDurationType(ABNotice.DURATION_SHORT);
            manager.onStartCommand(new Intent("syvelio.app.inner.note.add").putExtra("ab_inner_note", notice), 0, i);
        }

        Wait.until(() -> durations.size() == 3);
        // the second waited behind the third and stays short; the last one is shown long
        assertEquals(List.of(ABNotice.DURATION_SHORT, ABNotice.DURATION_LONG), durations.subList(1, 3));
        assertTrue(times.get(2) - times.get(1) >= ABNotice.DURATION_SHORT);
    }
}
