/*
 * Exercises the DNS-over-HTTP fetch against a local mock server. The helper points the global DNS
 * config at the server, starts the asynchronous fetch, and waits on a future for the record list
 * passed to the callback. The tests check the request's query and form body, which records survive
 * parsing, and that each failure path yields an empty list instead of an exception.
 */
package httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didiglobal.lolly.HttpDnsManager;
import com.didiglobal.lolly.data.DnsRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private List<DnsRecord> fetch(Set<String> hosts) throws Exception {
        DnsConfig config = new DnsConfig();
        config.requestHttpDnsUrl = server.url("/d").toString();
        // The config is static, so each fetch overwrites it with this server's url before sending.
        HttpDnsManager.setDnsConfig(config);
        CompletableFuture<List<DnsRecord>> out = new CompletableFuture<>();
        // The callback is Kotlin-typed and must return Unit; completing the future hands the list
        // back to the test thread.
        HttpSender.fetchDnsRecords(hosts, records -> {
            out.complete(records);
            return Unit.INSTANCE;
        });
        // The wait is bounded, so a callback that never fires fails the test after five seconds
        // instead of hanging it.
        return out.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void postsHostsAndKeepsLiveRecords() throws Exception {
        // There are three records: a.com is live, b.com has ttl 0, and c.com has no ips field at
        // all.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":["
                + "{\"host\":\"a.com\",\"ttl\":60,\"ips\":[\"1.2.3.4\"]},"
                + "{\"host\":\"b.com\",\"ttl\":0,\"ips\":[\"5.6.7.8\"]},"
                + "{\"host\":\"c.com\",\"ttl\":30}]}"));
        List<DnsRecord> records = fetch(new LinkedHashSet<>(List.of("a.com", "b.com", "c.com")));
        RecordedRequest req = server.takeRequest();
        // The query carries fixed version and ipv6 flags and an empty uid. The hosts go in the
        // body, joined by spaces that are url-encoded as %20.
        assertEquals("/d?v=1.0.0&ipv6=1&uid=", req.getPath());
        assertEquals("hosts=a.com%20b.com%20c.com", req.getBody().readUtf8());
        // b.com with ttl 0 is dropped, leaving a.com and c.com in response order. c.com comes back
        // with an empty ip list, not a null one.
        assertEquals(2, records.size());
        assertEquals(List.of("1.2.3.4"), records.get(0).getIps());
        assertEquals("c.com", records.get(1).getHost());
        assertTrue(records.get(1).getIps().isEmpty());
    }

    @Test
    public void errorsGiveAnEmptyList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":1,\"data\":[{\"host\":\"a.com\",\"ttl\":60}]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));
        // One fetch per queued response, in order: errno 1, then HTTP 500, then an unparseable
        // body.
        for (int i = 0; i < 3; i++) {
            assertTrue(fetch(Set.of("a.com")).isEmpty());
        }
        // An empty host set returns an empty list without sending anything, which the request
        // count of three confirms.
        assertTrue(fetch(Set.of()).isEmpty());
        assertEquals(3, server.getRequestCount());
    }
}
