/*
 * Checks that the audio record config parses JSON only off the main thread, scales its
 * second-valued fields to milliseconds, and builds fixed defaults. parseOffMain runs fromJson as a
 * task on a new single-thread executor and blocks on the future, so the parse happens away from
 * the Robolectric main thread. Calling fromJson straight from the test thread is expected to throw
 * IllegalStateException.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordServiceProviderConfigTest {

    /**
     * Future.get waits for the parse and rethrows any exception from fromJson wrapped in an
     * ExecutionException, which fails the calling test.
     */
    private static RecordServiceProvider.AudioRecordConfig parseOffMain(String json) throws Exception {
        Future<RecordServiceProvider.AudioRecordConfig> f = Executors.newSingleThreadExecutor()
                .submit(() -> RecordServiceProvider.AudioRecordConfig.fromJson(json));
        return f.get();
    }

    @Test
    public void fromJsonOffTheMainThreadGivesTimesInMillis() throws Exception {
        RecordServiceProvider.AudioRecordConfig config = parseOffMain(
                "{\"upload_url\":\"u\",\"max_retry\":3,\"microphone_no_response_time\":20,"
                        + "\"prolonged_duration\":60,\"prolonged_duration2\":90,"
                        + "\"microphone_block\":{\"time_arr\":[1,2],\"flag\":1}}");
        assertEquals("u", config.getUploadUrl());
        assertEquals(3, config.getMaxUploadRetry());
        // microphone_no_response_time of 20 comes back as 20_000, and 60 and 90 become 60_000 and
        // 90_000, so each of these fields is multiplied by 1000.
        assertEquals(20_000, config.getGrantPermisTimeout());
        assertEquals(60_000, config.getProlongedRecordTime());
        assertEquals(90_000, config.getProlongedRecordTime2());
        assertEquals(2, config.getMicrophoneBlock().getTimeArr().length);
        // A top-level JSON array instead of an object yields null rather than an exception.
        assertNull(parseOffMain("[1]"));
    }

    @Test(expected = IllegalStateException.class)
    public void fromJsonOnTheMainThreadIsRefused() {
        // Robolectric runs the test body on its main thread, so this call is refused even for an
        // empty object.
        RecordServiceProvider.AudioRecordConfig.fromJson("{}");
    }

    @Test
    public void createDefaultSetsBothProlongedDurations() {
        RecordServiceProvider.AudioRecordConfig config = RecordServiceProvider.AudioRecordConfig.createDefault();
        // The defaults in milliseconds are ten minutes, thirty minutes and three minutes, with
        // five upload retries.
        assertEquals(600_000, config.getProlongedRecordTime());
        assertEquals(1_800_000, config.getProlongedRecordTime2());
        assertEquals(180_000, config.getGrantPermisTimeout());
        assertEquals(5, config.getMaxUploadRetry());
    }
}
