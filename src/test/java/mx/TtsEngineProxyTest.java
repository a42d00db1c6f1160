/*
 * Checks TtsEngineProxy, the singleton in front of EmbeddedEngine, along with EmbeddedEngine's
 * string helpers and ModelSettings. One of those helpers swaps substrings only when the config
 * file named by "apollo.file" holds a mandarinBadCaseList entry.
 */
package mx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native engine facade, its voice settings and the toggled bad-case fixes. */
@RunWith(RobolectricTestRunner.class)
public class TtsEngineProxyTest {

    @After
    public void tearDown() {
        // Cleared so that the bad-case list written by one test is not seen by later tests.
        System.clearProperty("apollo.file");
    }

    @Test
    public void proxyForwardsToEmbeddedEngine() throws Exception {
        TtsEngineProxy proxy = TtsEngineProxy.getInstance();
        // A one-element array acts as an out parameter: initEngineConfig writes the new engine
        // handle into slot 0.
        long[] handle = new long[1];
        assertEquals(0, proxy.initEngineConfig("text", "speech", null, handle, null));
        assertNotEquals(0, handle[0]);
        // In these calls a return value of 0 means success.
        assertEquals(0, proxy.synthesize(handle[0], "你好", 0));
        assertEquals(0, proxy.setParam(handle[0], TtsConstants.TTS_PARAM_VOLUME, 5));
        assertEquals(16000, proxy.getSampleRateInHz());
        assertEquals("gbk", proxy.getEncodeFormat());
        // A model path that does not exist gives a nonzero result instead of an exception.
        assertNotEquals(0, proxy.checkModelMd5("/no/such/model"));
    }

    @Test
    public void pathsCrossAsNulTerminatedBytes() {
        assertArrayEquals(new byte[]{'a', 'b', 0}, new EmbeddedEngine().toNullTerminatedBytes("ab"));
        // Null becomes a single terminating 0 byte, the same as an empty string would give.
        assertArrayEquals(new byte[]{0}, new EmbeddedEngine().toNullTerminatedBytes(null));
    }

    @Test
    public void badCasesReplacedOnlyWhenToggled() throws Exception {
        // With no config file set, the text passes through unchanged.
        assertEquals("ab", EmbeddedEngine.replaceBadCase("ab"));
        File f = File.createTempFile("apollo", ".json");
        try (FileWriter w = new FileWriter(f)) {
            // The entry "a=x" maps "a" to "x", so "ab" becomes "xb".
            w.write("{\"Android_tts_badcase_171115_share_toggle\":{\"mandarinBadCaseList\":\"a=x\"}}");
        }
        System.setProperty("apollo.file", f.getPath());
        assertEquals("xb", EmbeddedEngine.replaceBadCase("ab"));
    }

    @Test
    public void firstDefaultIsKept() {
        ModelSettings s = new ModelSettings();
        // ensureSpeed keeps the first default it gets: "5" is stored, so a later "9" is ignored
        // until setSpeed(null) clears the value.
        assertEquals("5", s.ensureSpeed("5"));
        assertEquals("5", s.ensureSpeed("9"));
        s.setSpeed(null);
        assertEquals("9", s.ensureSpeed("9"));
    }
}
