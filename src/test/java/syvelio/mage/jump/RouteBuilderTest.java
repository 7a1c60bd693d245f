package syvelio.mage.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.jya_framework.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import syvelio.mage.jump.route.RouteIntentBuilder;

/** Routes registered in assets/pages.xml open their Activity with the builder's extras. */
@RunWith(AppTestRunner.class)
public class RouteBuilderTest {

    @Test
    public void routeNameOpensItsActivityWithExtrasAndRequestCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        RouteIntentBuilder.build("jya_framework")
                .putExtra("product_id", "vip_30")
                .putExtra("developer_payload", "order-1")
                .startForResult(host, 1002);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("vip_30", started.intent.getStringExtra("product_id"));
        assertEquals("order-1", started.intent.getStringExtra("developer_payload"));
        assertEquals(1002, started.requestCode);
    }

    @Test
    public void unknownRouteStartsNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        RouteIntentBuilder.build("no_such_route").go(host);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertNull(next);
    }
}
