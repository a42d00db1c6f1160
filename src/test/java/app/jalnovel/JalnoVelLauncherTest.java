/*
 * Tests JalnoVelLauncher.start for three business types under Robolectric. A face check fills
 * cardArray and ends with one CAMERA_UNAVAILABLE result through the callback. EID reports
 * NFC_UNAVAILABLE through ResultNotifier, and GLOBAL_OCR reports nothing there. Static state is
 * cleared after each test.
 */
package app.jalnovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import error.ErrorCode;
import result.ResultNotifier;
import tf.JalnoVelCore;
import ye.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class JalnoVelLauncherTest {

    /**
     * The listener and param are static, so clearing them keeps one test's state out of the next.
     */
    @After
    public void tearDown() {
        ResultNotifier.setListener(null);
        JalnoVelCore.setSdkParam(null);
    }

    @Test
    public void faceCheckRunsFaceFlowToOneResult() throws Exception {
        JalnoVelCore.init(RuntimeEnvironment.getApplication());
        final List<CollectResult> results = new CopyOnWriteArrayList<>();
        // The result may arrive on another thread, so the test waits on a latch and collects into
        // a CopyOnWriteArrayList.
        final CountDownLatch done = new CountDownLatch(1);
        JalnoVelCore.setResultCallback(result -> {
            results.add(result);
            done.countDown();
        });
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;
        JalnoVelCore.setSdkParam(param);
        JalnoVelLauncher.start(RuntimeEnvironment.getApplication(), param);
        // start fills cardArray itself for a face check.
        assertEquals(List.of("DIFACE"), param.cardArray);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The only result the face flow gives here is CAMERA_UNAVAILABLE.
        assertEquals(ResultCode.CAMERA_UNAVAILABLE.code, results.get(0).code);
    }

    @Test
    public void eidCheckReportsThroughNotifier() {
        List<ErrorCode> heard = new ArrayList<>();
        // Records only the error code passed to the listener.
        ResultNotifier.setListener((code, result) -> heard.add(code));
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_EID;
        JalnoVelLauncher.start(RuntimeEnvironment.getApplication(), param);
        // The same param object is reused with a new type.
        param.bizType = BIZ_TYPE.TYPE_GLOBAL_OCR;
        JalnoVelLauncher.start(RuntimeEnvironment.getApplication(), param);
        // Only the EID start reports, and it reports exactly one NFC_UNAVAILABLE. The GLOBAL_OCR
        // start reports nothing through the notifier.
        assertEquals(List.of(ErrorCode.NFC_UNAVAILABLE), heard);
    }
}
