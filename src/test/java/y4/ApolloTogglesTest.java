/*
 * Checks that ApolloToggles reads its flags from the JSON file named by the apollo.file system
 * property, and rereads it after the file changes. tearDown clears the property.
 */
package y4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class ApolloTogglesTest {

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
    }

    @Test
    public void togglesGiveFlagsAndTestUrl() throws Exception {
        File f = File.createTempFile("apollo", ".json");
        f.deleteOnExit();
        // Erase route holds an empty object, count upload is false, and the debug URL toggle
        // carries test_url_ip.
        Files.write(f.toPath(), ("{\"" + ApolloToggles.ERASE_ROUTE_TOGGLE + "\": {}, \"" + ApolloToggles.COUNT_UPLOAD + "\": false, \""
                + ApolloToggles.DEBUG_URL_SETTING_TOGGLE + "\": {\"test_url_ip\": \"http://localhost:9000\"}}").getBytes());
        System.setProperty("apollo.file", f.getPath());
        // A key holding an empty object still reads as enabled.
        assertTrue(ApolloToggles.isEraseRouteEnabled());
        assertFalse(ApolloToggles.isCountUpload());
        assertEquals("http://localhost:9000", ApolloToggles.getTestUrl(ApolloToggles.getDebugUrlToggle()));
        assertEquals("", ApolloToggles.getTestUrl(null));

        Files.write(f.toPath(), "{}".getBytes());
        // Once the debug toggle is gone from the file, getTestUrl gives an empty string, the same
        // as for null.
        assertEquals("", ApolloToggles.getTestUrl(ApolloToggles.getDebugUrlToggle()));
    }
}
