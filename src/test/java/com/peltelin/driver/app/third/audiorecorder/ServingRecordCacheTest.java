/*
 * Tests the AudioRecordServingCacheManager singleton as OrderCache feeds it orders. Record flags
 * decide which orders can be recorded, and extensions count down on the main looper clock.
 * Tailwind and removed orders leave the cache, and the manager sends a record-start or
 * serving-finished broadcast. VoiceCollectHelper's gate depends on a JSON file named by the
 * "apollo.file" system property and on whether the JalnoVel recorder is running. Both singletons
 * are cleared before and after each test, and one receiver logs the two broadcast actions in
 * arrival order.
 */
package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jalnovel.JalnoVelAudioRecorder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ServingRecordCacheTest {
    /**
     * The manager is a shared singleton, which is why setUp and tearDown both clear its cache.
     */
    private final AudioRecordServingCacheManager cache = AudioRecordServingCacheManager.INSTANCE;
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        cache.clearTotalRecordCache();
        OrderCache.getInstance().clearOrders();
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        BroadcastUtil.registerReceiver(r, AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE);
        BroadcastUtil.registerReceiver(r, AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED);
    }

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        cache.clearTotalRecordCache();
        OrderCache.getInstance().clearOrders();
    }

    /**
     * The order is built in charging status with the given record flag; as the tests show, flag 1
     * makes it recordable and flag 0 does not.
     */
    private static NOrderInfo order(String id, int flag) {
        NOrderInfo o = new NOrderInfo();
        o.mOrderId = id;
        o.mStatus = NOrderInfo.STATUS_CHARGING;
        o.mRecordInfo = new RecordInfo(flag);
        return o;
    }

    private static void idle(long seconds) {
        // This advances the main looper clock by the given seconds and runs the tasks that become
        // due; idle(0) runs only tasks due now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void ordersFillCacheAndExtensionRunsOutAfterCountdown() {
        ArrayList<NOrderInfo> list = new ArrayList<>();
        list.add(order("A", 1));
        list.add(order("B", 1));
        list.add(order("C", 0));
        // Every order enters the record cache (3 entries), but only A and B, with flag 1, are
        // recordable (2 ids).
        OrderCache.getInstance().updateOrders(list);
        assertEquals(3, cache.getAllRecordCache().size());
        assertEquals(2, cache.getRecordableOrderIds().size());

        cache.updateExtendRecordByDmc("A", "7", 3);
        // a shorter duration keeps the running extension
        cache.updateExtendRecordByDmc("A", "7", 2);
        // After requests of 3 and then 2 seconds, the minimum stays 3, because the shorter request
        // did not replace the running one.
        assertEquals(3, cache.getMinExtendDuration());
        // The start broadcast is posted, so it shows up only after the looper idles.
        idle(0);
        assertEquals(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE, broadcasts.get(0));

        assertTrue(cache.getRelatedTravelOrderIds().containsKey("A"));
        // After the 3-second countdown, A is dropped from the cache, and B becomes the only valid
        // id, returned as the string "B".
        idle(3);
        assertFalse(cache.getAllRecordCache().containsKey("A"));
        assertEquals("B", cache.getValidRecordOrderIds());

        // a record flag change through the order cache re-evaluates recording
        OrderCache.getInstance().setRecordInfo("B", new RecordInfo(0));
        // With B's flag now 0, no order can be recorded and all recording counts as finished.
        assertFalse(cache.hasRecordableOrder());
        assertTrue(cache.isAllRecordFinished());
    }

    @Test
    public void delayDurationAndRemovedOrders() {
        NOrderInfo tail = order("T", 1);
        tail.tailwind = true;
        ArrayList<NOrderInfo> list = new ArrayList<>();
        list.add(tail);
        list.add(order("N", 1));
        OrderCache.getInstance().updateOrders(list);
        // Sets the two delay values used for orders outside carpools.
        cache.initNoCarpoolRecordDelayDuration(20000, 10000);

        cache.initRecordCacheDelayDuration("N", 0, true);
        // With 0 passed, N falls back to the configured 10000 and stores it as 10.
        assertEquals(10, cache.getAllRecordCache().get("N").getDuration());
        // a removed tailwind order with no duration leaves the cache
        OrderCache.getInstance().removeOrder("T", false);
        assertFalse(cache.getAllRecordCache().containsKey("T"));
        // unknown ids change nothing
        cache.initRecordCacheDelayDuration("X", 30, false);
        // Only N is left, because T was removed and X was never cached.
        assertEquals(1, cache.getAllRecordCache().size());

        cache.clearRecordCache();
        // With the record cache cleared, startRecord results in the serving-finished broadcast
        // once the looper idles.
        cache.startRecord("test");
        idle(0);
        assertTrue(broadcasts.contains(AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED));
    }

    @Test
    public void voiceCollectGateDefersStartWhileJalnovelRecords() throws Exception {
        // With no config file, the gate returns false.
        assertFalse(VoiceCollectHelper.INSTANCE.startRecordIfNeeded("t"));
        File f = File.createTempFile("apollo", ".json");
        try (FileWriter w = new FileWriter(f)) {
            w.write("{\"hhdriver_voice_collect_check_logic_control\": {}}");
        }
        // The property points at a temporary JSON file that holds the control key with an empty
        // object, and the gate still returns false.
        System.setProperty("apollo.file", f.getPath());
        assertFalse(VoiceCollectHelper.INSTANCE.startRecordIfNeeded("t"));

        ArrayList<NOrderInfo> list = new ArrayList<>();
        list.add(order("A", 1));
        OrderCache.getInstance().updateOrders(list);
        // While the JalnoVel recorder reports it has started, startRecord for a recordable order
        // sends no broadcast.
        JalnoVelAudioRecorder.onStart();
        cache.startRecord("t");
        idle(0);
        assertTrue(broadcasts.isEmpty());

        // Its finish releases the held start, which arrives as ACTION_RECORD_START_BY_CACHE_CHANGE
        // after idling.
        JalnoVelAudioRecorder.onFinish();
        idle(0);
        assertEquals(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE, broadcasts.get(0));
        f.delete();
    }
}
