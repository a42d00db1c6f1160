/*
 * Reads device and app identity from the DeviceInfoService found through ServiceRegistry.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.provider.Settings;

import com.didi.sdk.business.api.DeviceInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import l0.ServiceRegistry;

/** Device info through the registered DeviceInfoService. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderTest {

    @Test
    public void idsVersionAndLanguage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric lets the test set the secure ANDROID_ID, which getDeviceId and getAndroidId
        // both return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The default locale is set before reading, so the language comes out as the tag en-US.
        Locale.setDefault(Locale.US);
        DeviceInfoService info = ServiceRegistry.getInstance().getService(DeviceInfoService.class);

        assertEquals("a1b2", info.getDeviceId());
        assertEquals("a1b2", info.getAndroidId());
        String install = info.getInstallId();
        assertNotNull(install);
        // Install and session ids are stable across repeated calls.
        assertEquals(install, info.getInstallId());
        assertEquals(info.getSessionId(), info.getSessionId());
        // The app version is the versionName from the package manager.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                info.getAppVersion());
        assertEquals("en-US", info.getLanguage());
        assertEquals(Locale.US, info.getLocale());
    }
}
