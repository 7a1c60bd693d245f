package syvelio.mage.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.cyvaza.belriza.AppTestRunner;
import com.cyvaza.belriza.Wait;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A request built by the framework (form fields + common params) through OkGo/OkHttp. */
@RunWith(AppTestRunner.class)
public class HttpRequestTest {

    @Test
    public void postReachesServerAndAnswerComesBackOnMainThread() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        RequestFactory.post().setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign").addParam("c", "register").addParam("a", "sendmobilecode")
                .addParam("mobile", "8613800000001")
                .send(new ResponseHandler<PageRequest>() {
                    @Override
                    public void onResponse(PageRequest request, String response) {
                        looper.set(Looper.myLooper());
                        body.set(response);
                    }
                });
        Wait.until(() -> body.get() != null);

        assertSame(Looper.getMainLooper(), looper.get());
        assertEquals(1, new JSONObject(body.get()).getInt("retcode"));
        assertNotNull(AppTestRunner.SERVER.codeFor("8613800000001"));
    }

    @Test
    public void unreachableServerEndsInTheErrorCallback() {
        AtomicInteger code = new AtomicInteger();
        RequestFactory.post().setUrl("http://127.0.0.1:1/appunit/index.php?")
                .addParam("c", "login").addParam("a", "signoninfo")
                .send(new ResponseHandler<PageRequest>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        code.set(errorCode);
                    }
                });
        Wait.until(() -> code.get() != 0);
        assertEquals(-10001, code.get());
    }
}
