/*
 * Checks ServerConfig.createService. The returned RpcService sends the Args object as a
 * URL-encoded SignParam path segment after the base URL and passes method arguments as query
 * parameters. It parses the JSON reply into a DataResponse handed to the callback. ResponseChecker
 * is then shown to reject a nonzero errno.
 */
package z0;

import static org.junit.Assert.assertEquals;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    /**
     * ServerConfig turns this interface into a client; the v argument becomes the v query
     * parameter.
     */
    public interface Recorder extends RpcService {
        void fetch(@QueryParameter("v") String v, RpcService.Callback<Reply> callback);
    }

    public static class Reply extends DataResponse<String> {
    }

    public static class Args {
        /**
         * oid has a value and note stays null, so both keys appear in the encoded JSON, with note
         * as null.
         */
        public String oid = "7";
        public String note;
    }

    @Test
    public void argsGoAsSignParamSegmentAndTheReplyReachesTheCallback() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":\"ok\"}"));
            BlockingQueue<Reply> replies = new ArrayBlockingQueue<>(1);
            String url = server.url("/rec").toString();
            ServerConfig.createService(RuntimeEnvironment.getApplication(), Recorder.class, url, new Args())
                    .fetch("1", new DataCallback<Reply>() {
                        @Override
                        public void onSuccess(Reply reply) {
                            // The DataCallback handling runs first; the queue then lets the test
                            // thread wait for a reply that may arrive on another thread.
                            super.onSuccess(reply);
                            replies.add(reply);
                        }
                    });
            // Decoded, the segment reads SignParam={"oid":"7","note":null}, followed by the query
            // v=1.
            assertEquals("/rec/SignParam=%7B%22oid%22%3A%227%22%2C%22note%22%3Anull%7D?v=1",
                    server.takeRequest(5, TimeUnit.SECONDS).getPath());
            assertEquals("ok", replies.poll(5, TimeUnit.SECONDS).data);
            Reply refused = new Reply();
            refused.errno = 101;
            // errno 101 fails the check, whereas the served reply had errno 0.
            assertEquals(false, ResponseChecker.check(refused));
        }
    }
}
