/*
 * Checks that UploadStartupTimeRouter switches startup-time upload on and off. A router request
 * with flag=1 and job_id=123 enables upload, and StartupTimeManager.uploadIfEnabled then posts the
 * boot times as JSON to the mock server that NetRequestManager is pointed at. A later flag=0
 * request stops any further posts.
 */
package ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.tools.performance.scheme.model.StartUploadModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UploadStartupTimeRouterTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every route carries job_id=123, which must come back in the upload body.
     */
    private void route(String flag) {
        new UploadStartupTimeRouter().handle(
                Request.build("onetravel://mcloud_patch/upload_startup_time?job_id=123&flag=" + flag), new Result());
    }

    @Test
    public void flagOneUploadsTimesAsJsonFlagZeroStops() throws Exception {
        // Exactly one response is queued because only the flag=1 upload should reach the server.
        server.enqueue(new MockResponse());
        NetRequestManager.setBaseUrl(server.url("/").toString());
        StartUploadModel model = new StartUploadModel();
        model.boot_info.put("launch", 1200L);

        route("1");
        StartupTimeManager.getInstance().uploadIfEnabled(model);
        // takeRequest waits up to five seconds and returns null if nothing arrives.
        RecordedRequest req = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/ct/launch_time/update_result", req.getPath());
        JsonObject body = JsonParser.parseString(req.getBody().readUtf8()).getAsJsonObject();
        assertEquals("123", body.get("job_id").getAsString());
        // The boot_info map of the model is nested under data in the JSON body.
        assertEquals(1200, body.getAsJsonObject("data").getAsJsonObject("boot_info").get("launch").getAsInt());
        assertEquals("1.0(1)", body.get("version").getAsString());

        route("0");
        StartupTimeManager.getInstance().uploadIfEnabled(model);
        // A null from a 300 ms wait means no second request was sent.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
