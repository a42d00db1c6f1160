/*
 * Checks that ResConfig builds DownloadModel entries and two flags from a JSON file named by the
 * apollo.file property. It also checks that SpeechResManager downloads a listed assistant resource
 * and later reports its local path. tearDown clears the property and stops the server, so each
 * test starts with no config.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.speech.res.download.DownloadModel;
import com.didi.speech.res.store.AssistantRes;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import dx.ResConfig;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote list names the resources; a missing one is downloaded and its record stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeechResTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("apollo.file");
        server.shutdown();
    }

    /**
     * The list is written through Gson as a JSON string value, not as a nested array, under
     * resList. The track argument becomes resEnableTrack.
     */
    private void config(String resList, int track) throws Exception {
        File f = File.createTempFile("apollo", ".json");
        try (FileWriter w = new FileWriter(f)) {
            w.write("{\"Android_detect_res_download\":{\"resList\":" + new com.google.gson.Gson().toJson(resList)
                    + ",\"resEnableTrack\":" + track + "}}");
        }
        System.setProperty("apollo.file", f.getPath());
    }

    @Test
    public void configGivesModelsAndBadJsonGivesNone() throws Exception {
        // With no config file there are no models, resources are disabled, and tracking defaults
        // to enabled.
        assertTrue(ResConfig.INSTANCE.fetchResList().isEmpty());
        assertFalse(ResConfig.INSTANCE.isResEnabled());
        assertTrue(ResConfig.INSTANCE.isTrackEnabled());
        config("[{\"resType\":\"wake\",\"kind\":\"assistant\",\"url\":\"u\",\"md5\":\"m\",\"version\":\"1\"}]", 0);
        List<DownloadModel> list = ResConfig.INSTANCE.fetchResList();
        assertEquals(List.of(new DownloadModel("wake", "assistant", "u", "m", "1")), list);
        // A non-empty list turns resources on, and resEnableTrack 0 turns tracking off.
        assertTrue(ResConfig.INSTANCE.isResEnabled());
        assertFalse(ResConfig.INSTANCE.isTrackEnabled());
        // A resList that cannot be parsed yields an empty list rather than an exception.
        config("{oops", 1);
        assertTrue(ResConfig.INSTANCE.fetchResList().isEmpty());
    }

    @Test
    public void missingResourceIsDownloadedAndStored() throws Exception {
        byte[] body = "wake-model".getBytes();
        // The server returns this body at /wake, and the configured md5 is computed from the same
        // bytes so the download's checksum can match.
        server.setDispatcher(download.DownloadManagerTest.serving("/wake", body));
        server.start();
        config("[{\"resType\":\"wake\",\"kind\":\"assistant\",\"url\":\"" + server.url("/wake")
                + "\",\"md5\":\"" + download.DownloadManagerTest.md5(body) + "\",\"version\":\"1\"}]", 1);
        Context app = RuntimeEnvironment.getApplication();
        SpeechResManager manager = SpeechResManager.Companion.getInstance();
        manager.initialize(app);
        AssistantRes res = manager.getAssistantRes("wake", false);
        // The download runs in the background, so the path is polled up to 500 times at 10 ms,
        // about 5 seconds, until it is non-empty.
        for (int i = 0; i < 500 && res.getPath().isEmpty(); i++) {
            Thread.sleep(10);
            res = manager.getAssistantRes("wake", false);
        }
        assertTrue(new File(res.getPath()).isFile());
        // The resource was listed with kind assistant, so asking for it as a TTS resource gives an
        // empty path.
        assertEquals("", manager.getTtsRes("wake", true).getPath());
    }
}
