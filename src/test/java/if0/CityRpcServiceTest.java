/*
 * Builds the city RPC client through the RPC factory against a local mock server, fires one fetch,
 * and pumps the Robolectric main looper until a callback records its value. A shared two-slot
 * array holds what the callback got and the looper it ran on. The tests use it to check the parsed
 * cities or the failure, and that delivery happens on the main thread.
 */
package if0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.poibase.model.city.RpcCities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CityRpcServiceTest {

    private MockWebServer server;
    /**
     * Slot 0 holds the parsed value or the exception, and slot 1 the looper current inside the
     * callback. The array belongs to the test instance, so it starts empty in each test.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void fetch(Map<String, Object> params) throws InterruptedException {
        CityRpcService service = new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(CityRpcService.class, server.url("/").toString());
        service.fetchCities(params, new RpcService.Callback<RpcCities>() {
            @Override
            public void onSuccess(RpcCities value) {
                result[0] = value;
                result[1] = Looper.myLooper();
            }

            @Override
            public void onFailure(IOException e) {
                result[0] = e;
                result[1] = Looper.myLooper();
            }
        });
        // Callbacks run only when the main looper is idled, so the loop idles it every 20 ms until
        // slot 0 is filled or five seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void citiesArriveOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"groups\":[{\"name\":\"B\",\"cities\":[{\"cityid\":1,\"name\":\"Beijing\"}]}]}"));
        Map<String, Object> params = new HashMap<>();
        params.put("lang", "zh-CN");
        fetch(params);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // The map entry becomes a query parameter on the fixed getCities path.
        assertEquals("/api/v2/getCities?lang=zh-CN", request.getPath());
        RpcCities cities = (RpcCities) result[0];
        assertEquals("Beijing", cities.groups.get(0).cities.get(0).name);
        // The JSON key cityid is mapped onto the cityId field.
        assertEquals(1, cities.groups.get(0).cities.get(0).cityId);
        assertSame(Looper.getMainLooper(), result[1]);
    }

    @Test
    public void serverErrorIsAFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        fetch(new HashMap<>());
        assertNotNull(server.takeRequest(1, TimeUnit.SECONDS));
        // The class must be exactly IOException, not a subclass, when the server answers 500.
        assertEquals(IOException.class, result[0].getClass());
        assertSame(Looper.getMainLooper(), result[1]);
    }
}
