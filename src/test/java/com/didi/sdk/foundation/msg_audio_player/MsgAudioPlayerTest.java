/*
 * Exercises a message audio player against a local mock HTTP server. A voice URL is downloaded
 * once and then handed on either as bytes to the audio listener, or as a saved file that the play
 * listener is offered first. Both listeners append to one events list, which the tests count and
 * compare. waitFor polls that list while running main-looper tasks so that background download
 * results can arrive. The last test drives the static SPI entry point that plays byte arrays
 * through the shadowed media player.
 */
package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.didi.sdk.business.api.AudioPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MsgAudioPlayerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    /**
     * Value returned by the play listener's path callback; the last step of the first test sets it
     * true and then expects no audio-listener event.
     */
    private boolean handleCached;

    private final PlayVoiceListener playListener = new PlayVoiceListener() {
        public boolean onVoiceReady(String url, String msgId, String path, int priority, String extInfo) {
            events.add("ready path");
            return handleCached;
        }

        // Byte delivery is never claimed here and records nothing, so the byte case shows up only
        // as an audio-listener event.
        public boolean onVoiceReady(String url, String msgId, byte[] bytes, int priority, String extInfo) {
            return false;
        }

        public void onVoiceError() {
            events.add("error");
        }
    };

    private final AudioEventListener audioListener = new AudioEventListener() {
        public void onAudioReady(String url, String msgId, String path, int priority, String extInfo) {
            events.add("audio path " + new java.io.File(path).isFile());
        }

        public void onAudioFetched(String url, String msgId, byte[] bytes, int priority, String extInfo) {
            events.add("audio bytes " + new String(bytes) + " " + msgId);
        }
    };

    private MsgAudioPlayer player;

    @Before
    public void setUp() throws Exception {
        server.start();
        player = new MsgAudioPlayer(audioListener);
        player.setPlayVoiceListener(playListener);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to about three seconds (300 rounds of 10 ms), idling the main looper each round
     * so posted callbacks run, then requires the exact count; fewer or extra events both fail.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @Test
    public void downloadedVoiceGoesToTheListenersAsBytesOrAsTheSavedFile() throws Exception {
        // An empty URL is rejected synchronously with a single error event and sends no request.
        player.playVoice("m1", "", 3, null, true);
        assertEquals(List.of("error"), events);

        server.enqueue(new MockResponse().setBody("voice"));
        // With the last flag true the body arrives as bytes: the expected event carries the body
        // text and the message id.
        player.playVoice("m1", server.url("/v1.amr").toString(), 3, null, true);
        waitFor(2);
        assertEquals("audio bytes voice m1", events.get(1));

        String url = server.url("/v2.amr").toString();
        server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("file")));
        // With the flag false the body is saved to a file: the play listener is offered the path
        // first and, since it returns false, the audio listener then gets a path that exists as a
        // file.
        player.playVoice("m2", url, 3, null, false);
        waitFor(4);
        assertEquals(List.of("ready path", "audio path true"), events.subList(2, 4));

        handleCached = true;
        // Same URL again: there is no new request (the count stays at 2) and no wait is needed,
        // because the play listener now returns true and takes the cached file at once.
        player.playVoice("m2", url, 3, null, false);
        assertEquals("cached: the play listener takes it", 5, events.size());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aFailedDownloadReportsAndLetsTheUrlBeTriedAgain() throws Exception {
        String url = server.url("/gone.amr").toString();
        // Two 404s are queued because each attempt has to reach the server again; a failed URL is
        // not kept as downloaded.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        player.playVoice("m", url, 3, null, true);
        waitFor(1);
        player.playVoice("m", url, 3, null, true);
        waitFor(2);
        assertEquals(List.of("error", "error"), events);
    }

    @Test
    public void spiPlaysBytesUntilThePlayerEndsOrStopVoiceEndsIt() {
        // Every media source reports a 500 ms duration, so idling the looper for one second lets
        // playback end by itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<String> calls = new ArrayList<>();
        AudioPlayer.Listener listener = new AudioPlayer.Listener() {
            public void onStart(int taskId) { calls.add("start " + taskId); }

            public void onStop(int taskId) { calls.add("stop " + taskId); }
        };
        // An empty byte array is refused with -1 and no callback.
        assertEquals(-1, SpiDepsApi.playVoice(new byte[0], 1, listener, "m", null));
        int task = SpiDepsApi.playVoice("v".getBytes(), 1, listener, "m", null);
        assertEquals(List.of("start " + task), calls);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ends by itself", List.of("start " + task, "stop " + task), calls);

        int second = SpiDepsApi.playVoice("v".getBytes(), 1, listener, "m", null);
        // Stopping the same task twice gives a single stop callback.
        SpiDepsApi.stopVoice(second);
        SpiDepsApi.stopVoice(second);
        assertEquals(List.of("start " + second, "stop " + second), calls.subList(2, 4));
    }
}
