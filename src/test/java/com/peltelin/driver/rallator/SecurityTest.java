/*
 * Covers the security-call push path and the security report service. A message of type 990005
 * carrying a phone entity goes to SecurityCallReceiver. Without CALL_PHONE, a call status is
 * uploaded to the mock server; with it, handling ends without any request. The last test loads
 * SecurityReportService through ServiceProviderLoader and checks that init sets the
 * SecurityWrapper mode and that reports reach the wrapper's event list.
 */
package com.peltelin.driver.rallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.didi.sdk.business.api.SecurityConfig;
import com.didi.sdk.business.api.SecurityReportService;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ch.DmcMsg;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import qm.SecurityReportImpl;
import securitycall.SecurityCallManager;
import spi.ServiceProviderLoader;

/** Security: a call push without permission is reported NO_PERMISSION; reports reach the SDK. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * Builds the push message the receiver listens for. Gson parses the entity from its JSON field
     * names, so the entity carries order id o5.
     */
    private static DmcMsg<SecurityCallEntity> push() {
        SecurityCallEntity entity = new Gson().fromJson("{\"phone_id\":\"p1\",\"phone_type\":1,\"oid\":\"o5\"}",
                SecurityCallEntity.class);
        return new DmcMsg<>(990005, entity);
    }

    @Test
    public void callWithoutPermissionReportsNoPermission() throws Exception {
        MockWebServer server = new MockWebServer();
        // One queued response answers the single status upload. takeRequest waits up to 5 seconds
        // and returns null on timeout, which would make getPath throw.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        try {
            NetRequestManager.setBaseUrl(server.url("/").toString());
            SecurityCallReceiver receiver = new SecurityCallReceiver();
            assertEquals(990005, receiver.getTargetMsgTypes()[0]);
            receiver.onReceived(push());
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            String path = request.getPath();
            // The upload must go to dUploadCallStatus, with the status value and the push's order
            // id o5 in its query.
            assertTrue(path, path.startsWith("/dUploadCallStatus?") && path.contains("status=4") && path.contains("oid=o5"));
            assertFalse(SecurityCallManager.getInstance().isHandling());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void callWithPermissionIsHandledWithoutUpload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Nothing listens on port 1 of localhost, so any stray upload fails instead of reaching a
        // live server.
        NetRequestManager.setBaseUrl("http://localhost:1/");
        new SecurityCallReceiver().onReceived(push());
        assertFalse("no call provider: handling ends at once", SecurityCallManager.getInstance().isHandling());
    }

    @Test
    public void registryReportServiceInitsSdkAndReportsEvents() {
        SecurityReportService service = ServiceProviderLoader.load(SecurityReportService.class).get();
        assertTrue(service instanceof SecurityReportImpl);
        service.init(new SecurityConfig(RuntimeEnvironment.getApplication(), true));
        assertEquals(SecurityWrapper.uMode.COM, SecurityWrapper.getMode());
        assertTrue(SecurityWrapper.getInfo() != null);
        // The expected list holds exactly one entry: the grab-order event name joined to its JSON
        // payload by a colon.
        service.getCallbacks().reset();
        service.reportGrabOrder("{\"oid\":1}");
        assertEquals(List.of("event_grab_order:{\"oid\":1}"), SecurityWrapper.getReportedEvents());
    }
}
