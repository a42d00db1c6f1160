/*
 * Checks the shared HTTP client manager. It refuses to give a client before init and accepts init
 * only once, then builds a default client that runs application interceptors before network
 * interceptors. convert derives a client that shares the default client's connection pool and will
 * not convert a client twice. The manager is a static instance, so this test depends on being the
 * first code in the JVM to call init.
 */
package rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import rabbitconfig.RabbitConfig;

public class RabbitClientManagerTest {

    @Test
    public void sharedClientRunsTheConfiguredChainsInOrderOnOnePoolAndInitsOnce() throws Exception {
        // The singleton keeps its state across tests, so the check below that getDefaultClient
        // throws holds only if nothing has called init yet.
        RabbitClientManager manager = RabbitClientManager.instance;
        assertThrows(IllegalStateException.class, manager::getDefaultClient);
        // The application interceptor sets X-Order to "app" and the network interceptor appends
        // ",net", so the header the server receives shows the order the two chains ran in.
        Interceptor app = chain -> chain.proceed(chain.request().newBuilder().header("X-Order", "app").build());
        Interceptor net = chain -> chain.proceed(chain.request().newBuilder()
                .header("X-Order", chain.request().header("X-Order") + ",net").build());
        RabbitConfig config = new RabbitConfig(List.of(app), List.of(net), null, null, true);
        manager.init(config);
        // A second init, even with the same config, throws.
        assertThrows(RuntimeException.class, () -> manager.init(config));

        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            manager.getDefaultClient().newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
            assertEquals("app,net", server.takeRequest().getHeader("X-Order"));
        }
        OkHttpClient converted = manager.convert(new OkHttpClient());
        // The converted client must reuse the default client's connection pool, not open a pool of
        // its own.
        assertSame(manager.getDefaultClient().connectionPool(), converted.connectionPool());
        // Passing in a client that convert already produced is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> manager.convert(converted));
    }
}
