/*
 * Checks how JalnoVelCore delivers a finished result to the registered callback: only the first
 * finishWithResult is delivered, on the jalnovel-worker thread, tagged with the SDK param's oneId.
 * For the global biometric type a changed code is delivered as GLOBAL_BIOMETRIC_CHANGED and the
 * stored biometric_info is removed, and an interceptor can hold delivery until it runs its proceed
 * action, after which the interceptor field is null. start initialises the core and sets params,
 * silent mode and the callback; tearDown clears the static params, callback and interceptor.
 */
package tf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ye.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class JalnoVelCoreTest {

    /**
     * Thread-safe lists because the callback runs on a worker thread while the test thread reads
     * them.
     */
    private final List<CollectResult> results = new CopyOnWriteArrayList<>();
    private final List<String> threads = new CopyOnWriteArrayList<>();
    /**
     * Counts down on the first delivery; the tests wait on it instead of polling.
     */
    private CountDownLatch delivered = new CountDownLatch(1);

    private void start(BIZ_TYPE type) {
        JalnoVelCore.init(RuntimeEnvironment.getApplication());
        OneSdkParam param = new OneSdkParam();
        param.bizType = type;
        param.oneId = "one-1";
        JalnoVelCore.setSdkParam(param);
        JalnoVelCore.setSilentMode(true);
        JalnoVelCore.setResultCallback(result -> {
            results.add(result);
            threads.add(Thread.currentThread().getName());
            delivered.countDown();
        });
    }

    @After
    public void tearDown() {
        JalnoVelCore.setSdkParam(null);
        JalnoVelCore.setResultCallback(null);
        JalnoVelCore.useInterceptor(null);
    }

    @Test
    public void oneResultReachesPendingCallbackOnWorker() throws Exception {
        start(BIZ_TYPE.TYPE_FACE);
        JalnoVelCore.finishWithResult(ResultCode.SUCCESS, new JSONObject().put("k", 1));
        JalnoVelCore.finishWithResult(ResultCode.USER_CANCEL, null);
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        // Leaves time for a second delivery, if one were coming, to land before the size check.
        Thread.sleep(100);
        assertEquals(1, results.size());
        // SUCCESS is delivered with code 100000.
        assertEquals(100000, results.get(0).code);
        assertEquals("one-1", results.get(0).oneId);
        assertEquals("jalnovel-worker", threads.get(0));
    }

    @Test
    public void biometricChangeCodesAreMergedAndStoredInfoDropped() throws Exception {
        start(BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC);
        // Stored before finishing so its removal can be seen afterwards.
        JalnoVelCore.getPrefStore().putInt("biometric_info", 3).apply();
        // Raw code 100023 comes back as GLOBAL_BIOMETRIC_CHANGED's code with processType "0".
        JalnoVelCore.finishWithResult(new ResultCode(100023, "changed"), null);
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals(ResultCode.GLOBAL_BIOMETRIC_CHANGED.code, results.get(0).code);
        assertEquals("0", results.get(0).processType);
        assertFalse(JalnoVelCore.getPrefStore().contains("biometric_info"));
    }

    @Test
    public void interceptorHoldsResultUntilItProceeds() throws Exception {
        start(BIZ_TYPE.TYPE_OCR);
        final Runnable[] held = new Runnable[1];
        // The interceptor only saves the proceed action; the 200 ms wait below shows nothing is
        // delivered until it runs.
        JalnoVelCore.setInterceptor((result, data, proceed) -> held[0] = proceed);
        JalnoVelCore.finishWithResult(ResultCode.USER_CANCEL, null);
        assertFalse(delivered.await(200, TimeUnit.MILLISECONDS));
        held[0].run();
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals(ResultCode.USER_CANCEL.code, results.get(0).code);
        assertNull(JalnoVelCore.interceptor);
    }
}
