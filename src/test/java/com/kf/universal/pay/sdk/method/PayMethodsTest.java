/*
 * Tests three payment methods that all report through PayMethod.PayCallBack. Balance completes at
 * once with pay type 126. Month pay hands order fields and the token to the HebeTask singleton and
 * maps its success, cancel and fail answers to a ThirdPayResult. A failure is reported only after
 * the main looper runs. Union pay starts a transparent screen that carries the order info and maps
 * the plug-in's answer strings to callbacks. A Recorder turns each callback into a token, so each
 * test compares the full order and count of callbacks.
 */
package com.kf.universal.pay.sdk.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.xiaojukeji.finance.hebe.HebeTask;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayMethodsTest {

    /**
     * Appends one token per callback, so a whole sequence can be compared as one string; an error
     * records only its code.
     */
    private static class Recorder implements PayMethod.PayCallBack {
        final StringBuilder events = new StringBuilder();

        @Override
        public void onComplete() {
            events.append("complete;");
        }

        @Override
        public void onFail() {
            events.append("fail;");
        }

        @Override
        public void onError(int code, String message) {
            events.append("error ").append(code).append(';');
        }
    }

    /**
     * Builds a PrepayInfo holding only month-pay parameters; a null json leaves them null to drive
     * the missing-parameters path.
     */
    private static PrepayInfo monthPay(String json) throws Exception {
        PrepayInfo info = new PrepayInfo();
        info.monthPayParams = json == null ? null : new PrepayInfo.ChannelParams(new JSONObject(json));
        return info;
    }

    private static void pluginAnswers(Activity screen, String result) throws Exception {
        // onActivityResult is protected on Activity, so it is looked up on Activity.class and
        // opened with setAccessible before invoking.
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        // Delivers request code 10 and RESULT_OK with the answer in the "pay_result" extra, as a
        // finished child activity would.
        onResult.invoke(screen, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
    }

    @Test
    public void balanceCompletesAtOnceEvenWithoutParams() {
        // The activity is only built, not set up: the balance method needs no lifecycle to
        // complete.
        BalanceMethod method = new BalanceMethod(Robolectric.buildActivity(Activity.class).get());
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);
        // Even with null data, onComplete is called synchronously, so no looper idling is needed
        // before the check.
        method.carouselData(null);
        assertEquals(126, method.getPayType());
        assertEquals("complete;", recorder.events.toString());
    }

    @Test
    public void monthPayHandsOrderToHebeAndMapsItsAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthPayMethod method = new MonthPayMethod(activity);
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);
        PayMethod.ExtraParams extras = new PayMethod.ExtraParams();
        extras.token = "tk";
        method.setExtraParams(extras);

        // actualAmount 250 becomes the pending amount, and the token comes from the extra params
        // set above, not from the JSON.
        method.carouselData(monthPay("{\"orderId\":\"o1\",\"bizInfo\":\"b\",\"actualAmount\":250,\"contractInfo\":\"c\"}"));
        assertEquals("o1", HebeTask.getInstance().getPendingParams().orderId);
        assertEquals(250, HebeTask.getInstance().getPendingParams().amount);
        assertEquals("tk", HebeTask.getInstance().getPendingParams().token);
        // Success reaches onComplete synchronously and records PAY_SUCCESS.
        HebeTask.getInstance().succeed();
        assertEquals("complete;", recorder.events.toString());
        assertEquals(ThirdPayResult.PAY_SUCCESS, method.getPayResult());

        method.carouselData(monthPay("{\"orderId\":\"o2\"}"));
        // A cancel sets PAY_CANCEL but fires no callback, so the events stay as they were.
        HebeTask.getInstance().cancel();
        assertEquals(ThirdPayResult.PAY_CANCEL, method.getPayResult());
        assertEquals("complete;", recorder.events.toString());

        method.carouselData(monthPay("{\"orderId\":\"o3\"}"));
        // The fail result is set at once, while onFail is posted and appears only after the main
        // looper idles.
        HebeTask.getInstance().fail();
        assertEquals(ThirdPayResult.PAY_FAIL, method.getPayResult());
        ShadowLooper.idleMainLooper();
        assertEquals("complete;fail;", recorder.events.toString());
    }

    @Test
    public void monthPayWithoutParamsEndsAsFailed() throws Exception {
        MonthPayMethod method = new MonthPayMethod(Robolectric.buildActivity(Activity.class).get());
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);
        method.carouselData(monthPay(null));
        // Without month-pay params, the failure is also posted, and nothing is handed to HebeTask.
        ShadowLooper.idleMainLooper();
        assertEquals(ThirdPayResult.PAY_FAIL, method.getPayResult());
        assertEquals("fail;", recorder.events.toString());
        assertNull(HebeTask.getInstance().getPendingParams());
    }

    @Test
    public void unionPayStartsTransparentScreenAndMapsPluginAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionPayMethod<PrepayInfo> method = new UnionPayMethod<>(activity);
        Recorder recorder = new Recorder();
        method.setCallBack(recorder);
        PrepayInfo info = new PrepayInfo();
        info.unionPayParams = new PrepayInfo.ChannelParams(new JSONObject("{\"orderInfo\":\"tn-1\"}"));

        method.startPay(info);
        // startPay does not pay directly: it starts UnionPayTransparentActivity with the order
        // info in the "orderInfo" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionPayTransparentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("tn-1", started.getStringExtra("orderInfo"));
        // No plug-in is installed here: the payment stays unpaid.
        Robolectric.buildActivity(UnionPayTransparentActivity.class, started).setup();
        // With no plug-in, the screen reports error code 5 through the callback.
        assertEquals("error 5;", recorder.events.toString());

        method.startPay(info);
        started = shadowOf(activity).getNextStartedActivity();
        ActivityController<UnionPayTransparentActivity> screen =
                Robolectric.buildActivity(UnionPayTransparentActivity.class, started);
        // Clearing the static callback before setup keeps this screen's own no-plug-in error out
        // of the events.
        UnionPayTransparentActivity.setCallback(null);
        screen.setup();
        // As the final events show, calling startPay again before each answer makes the recorder
        // the receiver once more.
        method.startPay(info);
        pluginAnswers(screen.get(), "CANCEL");
        method.startPay(info);
        pluginAnswers(screen.get(), "success");
        // "CANCEL" maps to error code 1, and lowercase "success" maps to onComplete.
        assertEquals("error 5;error 1;complete;", recorder.events.toString());
    }
}
