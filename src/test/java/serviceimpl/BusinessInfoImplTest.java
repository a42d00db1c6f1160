/*
 * Checks the values BusinessInfoImpl reports once it is what BusinessInfo.getInstance returns: a
 * user agent built from version name, version code and channel id, fixed ids and colours, and the
 * API host. appendSdkSuffix is checked on a fresh instance to hand back its input unchanged, for a
 * string and for null.
 */
package serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.BusinessInfo;
import com.peltelin.driver.util.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business facts through the registered BusinessInfo, with AppConfig read from the settings file. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInfoImplTest {

    @Test
    public void userAgentIdsAndColours() {
        BusinessInfo info = BusinessInfo.getInstance();
        assertTrue(info instanceof BusinessInfoImpl);

        String ua = info.getUserAgent();
        // The user agent must start with name(code)- and end with -passportChannel(channel); its
        // middle is left unchecked.
        assertTrue(ua.startsWith(info.getVersionName() + "(" + info.getVersionCode() + ")-"));
        assertTrue(ua.endsWith("-passportChannel(" + SystemUtil.getChannelId() + ")"));
        assertTrue(info.getUaWithSuffix().startsWith("mvpdriver/Android"));
        assertEquals(5, info.getClientTypeCode());
        assertFalse(info.isUnionApp());
        assertEquals("", info.getDefaultAppId());
        // Colours are packed ARGB ints, fully opaque in the top byte.
        assertEquals(0xFFF56A00, info.getMainColor());
        assertEquals(0xFF1E88E5, info.getFirstColor());
        assertEquals("http://localhost", info.getApiHost());
    }

    @Test
    public void sdkSuffixNeedsUaAndCompany() {
        BusinessInfoImpl impl = new BusinessInfoImpl();
        assertEquals("x_didigsui_y", impl.appendSdkSuffix("x_didigsui_y"));
        assertEquals(null, impl.appendSdkSuffix(null));
    }
}
