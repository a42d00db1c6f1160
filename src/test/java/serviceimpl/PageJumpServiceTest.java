/*
 * Checks PageJumpService as fetched from ServiceRegistry: a web address opens HybridActivity with
 * url and title extras even when the caller asks for the native type, while an app link nothing
 * handles or a null target starts no activity, and the two failed calls together leave two log
 * lines under the AppRouter and PageJumpService tags. Also checks building links from scheme, host
 * and extras, and which schemes count as known.
 */
package serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import l0.ServiceRegistry;

/** Page jumps through the registered PageJumpService. */
@RunWith(RobolectricTestRunner.class)
public class PageJumpServiceTest {

    @Test
    public void webLinksOpenTheWebPageOthersGoToTheRouter() {
        PageJumpService service = ServiceRegistry.getInstance().getService(PageJumpService.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // Upper-case HTTPS still counts as a web link, and being a web link outweighs TYPE_NATIVE.
        service.jumpTo("HTTPS://h.example/p", PageJumpServiceImpl.TYPE_NATIVE, "Help");
        Intent web = app.getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("HTTPS://h.example/p", web.getStringExtra("url"));
        assertEquals("Help", web.getStringExtra("title"));

        // Cleared first so the log count below covers only the two failing jumps.
        ShadowLog.clear();
        // A link in the default scheme whose host nothing opens starts no activity.
        service.jumpTo("hhinternaldriver://nowhere");
        service.jumpTo(null, PageJumpServiceImpl.TYPE_WEB, null);
        assertNull(app.getNextStartedActivity());
        assertEquals(2, ShadowLog.getLogsForTag("AppRouter").size() + ShadowLog.getLogsForTag("PageJumpService").size());
    }

    @Test
    public void builtLinksKeepExtrasAndSchemesArePrefixMatched() {
        PageJumpService service = ServiceRegistry.getInstance().getService(PageJumpService.class);
        Bundle extras = new Bundle();
        extras.putString("oid", "7");
        assertEquals("kfhxzdriver://order?oid=7", service.buildUri("kfhxzdriver", "order", extras));
        // One-argument buildUri fills in hhinternaldriver as the scheme and adds no query.
        assertEquals("hhinternaldriver://home", service.buildUri("home"));
        // hhmvpdriver2 is accepted, while http and null are rejected without throwing.
        assertTrue(service.isKnownScheme("hhmvpdriver2"));
        assertFalse(service.isKnownScheme("http"));
        assertFalse(service.isKnownScheme(null));
    }
}
