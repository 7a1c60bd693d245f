package syvelio.mage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import syvelio.mage.service.bean.CountDownBean;

@RunWith(AppTestRunner.class)
public class CountDownServiceTest {

    @Test
    public void registeredBeanBroadcastsEachSecondAndServiceStopsWhenNoneIsLeft() {
        Context app = RuntimeEnvironment.getApplication();
        List<Long> ticks = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks.add(System.currentTimeMillis());
            }
        }, new IntentFilter("code.resend"), Context.RECEIVER_NOT_EXPORTED);
        CountDownBean bean = new CountDownBean.Builder().setId("code.resend").setTotal(2)
                .setCountType(CountDownBean.CountType.COUNT_DOWN).setStopOnEnd(true).build();
        MageCountDownService service = Robolectric.buildService(MageCountDownService.class).create().get();

        long start = System.currentTimeMillis();
        service.onStartCommand(new Intent(MageCountDownService.countDownAction).putExtra("CountDownBean", bean), 0, 1);

        Wait.until(() -> ticks.size() == 2 && shadowOf(service).isStoppedBySelf());
        // a tick a second: the second comes two seconds after the start at the earliest
        assertTrue(ticks.get(1) - start >= 1900);
        assertEquals(2, ticks.size());
    }
}
