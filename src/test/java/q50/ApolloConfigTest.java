/*
 * Checks that the config getters fall back to built-in values until a system property names a JSON
 * file, and that they then read flags and limits from that file's maps. The test writes a
 * temporary file and sets the property partway through, with no reload call in between, so the
 * getters are expected to pick up the property when they are queried.
 */
package q50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class ApolloConfigTest {
    @After
    public void tearDown() {
        // The first assertions need the property unset, so clearing it keeps later runs on the
        // fallback values.
        System.clearProperty("apollo.file");
    }

    @Test
    public void toggleParamsOrDefaults() throws Exception {
        assertFalse(ApolloConfig.isLogEnabled());
        assertEquals(0.05f, ApolloConfig.getCommonLimit(), 0f);

        File file = File.createTempFile("apollo", ".json");
        Files.writeString(file.toPath(), "{\"tracks_config_limit_map\":{\"enable_log\":1,\"omega_limit_common\":0.5,"
                + "\"enable_network_cache\":2},\"tracks_open_exempt_distraction\":{}}");
        System.setProperty("apollo.file", file.getPath());
        assertTrue(ApolloConfig.isLogEnabled());
        assertEquals(0.5f, ApolloConfig.getCommonLimit(), 0f);
        // The file has no heartbeat key, so 0.001 comes from the getter's fallback, not from the
        // JSON.
        assertEquals(0.001f, ApolloConfig.getHeartBeatLimit(), 0f);
        // enable_network_cache is 2, and it reads as off, so a flag of 2 does not count as
        // enabled.
        assertFalse(ApolloConfig.isNetworkCacheEnabled());
        // An empty object under the exempt key is enough to turn that switch on.
        assertTrue(ApolloConfig.isExemptDistractionEnabled());
    }
}
