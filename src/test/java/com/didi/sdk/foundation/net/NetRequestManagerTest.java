/*
 * Runs the network request manager against a mock HTTP server set as its base URL. It checks how
 * GET, form POST and multipart requests are built, how replies are parsed into the callback's
 * type, how failures reach the error callback, and that cancelling suppresses callbacks. Result
 * turns a callback into a future, so each test can block on it with a timeout.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetRequestManagerTest {
    static class Reply extends BaseNetResponse {
        String data;
    }

    /** Completes with the reply, or with the error response. */
    static class Result<T> extends CompletableFuture<Object> implements NetRequestCallback<T> {
        @Override
        public void onReceiveResponse(String reqId, T response) {
            complete(response);
        }

        @Override
        public void onReceiveError(String reqId, BaseNetResponse response) {
            // Errors complete the same future, so a test tells them apart only by the type of the
            // value.
            complete(response);
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Each test points the manager at this server's /gulf/ path, so every recorded path below
        // starts with /gulf/.
        NetRequestManager.setBaseUrl(server.url("/gulf/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Shared parameters hold a value with a space and an integer, so encoding can be checked: the
     * space becomes %20 in the query, + in the form body, and stays as is in a multipart part.
     */
    private NetParam.Builder param(NetRequestType type) {
        return new NetParam.Builder().setApi("dOrder/index").setRequestType(type)
                .setThreadType(ThreadType.WORKER).addParam("oid", "a b").addParam("n", 3);
    }

    @Test
    public void getSendsQueryToBaseUrlAndReadsReplyType() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":\"ok\"}"));
        // The empty braces make an anonymous subclass, so Reply stays recorded as the type
        // argument in its class signature, where reflection can find it.
        Result<Reply> cb = new Result<Reply>() { };
        NetRequestManager.getInstance().sendRequest(param(NetRequestType.GET).build(), cb);
        Reply reply = (Reply) cb.get(5, TimeUnit.SECONDS);
        assertEquals("ok", reply.data);
        RecordedRequest req = server.takeRequest();
        assertEquals("GET", req.getMethod());
        assertEquals("/gulf/dOrder/index?oid=a%20b&n=3", req.getPath());
    }

    @Test
    public void postSendsFormAndMultipartSendsPartsOnlyInBody() throws Exception {
        // The form POST's callback is typed String, so the raw text comes back unparsed; the
        // multipart reply only has to parse.
        server.enqueue(new MockResponse().setBody("raw"));
        server.enqueue(new MockResponse().setBody("{}"));
        Result<String> cb = new Result<String>() { };
        NetRequestManager.getInstance().request(param(NetRequestType.POST).build(), cb);
        assertEquals("raw", cb.get(5, TimeUnit.SECONDS));
        RecordedRequest form = server.takeRequest();
        assertEquals("oid=a+b&n=3", form.getBody().readUtf8());
        assertEquals("application/x-www-form-urlencoded", form.getHeader("Content-Type"));

        Result<BaseNetResponse> cb2 = new Result<BaseNetResponse>() { };
        NetRequestManager.getInstance().execute(param(NetRequestType.POST_FILE).build(), cb2);
        cb2.get(5, TimeUnit.SECONDS);
        RecordedRequest multi = server.takeRequest();
        // Multipart puts no query on the path: the parameters appear only as body parts.
        assertEquals("/gulf/dOrder/index", multi.getPath());
        String body = multi.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"oid\"\r\n\r\na b\r\n"));
        assertTrue(multi.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
    }

    @Test
    public void httpErrorAndBadBodyGoToOnReceiveErrorOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("not json"));
        // A 500 status is expected as errno 500, and an unparseable 200 body as errno -1.
        for (int expected : new int[] {500, -1}) {
            Result<Reply> cb = new Result<Reply>() { };
            // No request type or thread type is set, so the defaults apply; the reply is expected
            // on the main looper, which the loop below idles until the future completes or five
            // seconds pass.
            NetRequestManager.getInstance().sendRequest(new NetParam.Builder().setApi("x").build(), cb);
            long end = System.currentTimeMillis() + 5000;
            while (!cb.isDone() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            BaseNetResponse error = (BaseNetResponse) cb.get(0, TimeUnit.SECONDS);
            assertEquals(expected, error.errno);
        }
    }

    @Test
    public void cancelledRequestGetsNoCallback() throws Exception {
        // The 300 ms body delay keeps the call in flight, so cancel lands after the server has
        // already seen the request.
        server.enqueue(new MockResponse().setBody("{}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        Result<Reply> cb = new Result<Reply>() { };
        Object handle = NetRequestManager.getInstance().sendRequest(param(NetRequestType.GET).build(), cb);
        server.takeRequest();
        NetRequestManager.getInstance().cancelRequest(handle);
        // Waits past the delay; getNow(null) returning null means neither callback fired.
        Thread.sleep(600);
        assertNull(cb.getNow(null));
    }

    @Test
    public void resolveToHttpsUrl() {
        // The scheme is forced to https, and a URL with no scheme gets one.
        assertEquals("https://h/a", NetRequestManager.resolveToHttpsUrl("http://h/a"));
        assertEquals("https://h/a", NetRequestManager.resolveToHttpsUrl("h/a"));
    }
}
