/*
 * Checks how ApiUrls picks its host from the shared SdkConfig state. The release host is used by
 * default and custom_host when it is set; when SdkConfig.PARAMS is present, its debug flag or test
 * URL decides. tearDown resets both static fields.
 */
package velsaza;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkconfig.SdkConfig;
import sdkparams.ServiceParams;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @After
    public void tearDown() {
        SdkConfig.PARAMS = null;
        SdkConfig.custom_host = null;
    }

    @Test
    public void hostFollowsEnvironment() {
        assertEquals(ApiUrls.HTTP_HOST_RELEASE + "/sec/risk-gateway/common/", ApiUrls.getCommonBaseUrl());
        SdkConfig.custom_host = "http://localhost:8080/";
        assertEquals("http://localhost:8080/sec/risk-gateway/common/x", ApiUrls.buildUrl("x"));

        // With the debug flag on, the debug host wins even though a test URL is given.
        SdkConfig.PARAMS = new ServiceParams(true, "http://localhost:9000");
        assertEquals(ApiUrls.HTTP_HOST_DEBUG, ApiUrls.getHost());
        SdkConfig.PARAMS = new ServiceParams(false, "");
        assertEquals(ApiUrls.HTTP_HOST_RELEASE, ApiUrls.getHost());
        // With debug off, a non-empty test URL replaces the release host, while the empty one
        // above falls back to release.
        SdkConfig.PARAMS = new ServiceParams(false, "http://localhost:9000");
        assertEquals("http://localhost:9000/sec/risk-gateway/common/", ApiUrls.getCommonBaseUrl());
    }
}
