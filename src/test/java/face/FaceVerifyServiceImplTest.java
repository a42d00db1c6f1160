/*
 * Checks FaceVerifyServiceImpl as returned by ServiceRegistry: setConfig hands its environment to
 * FaceVerifyManager, and with a saved login both a check and a verify end not verified, log
 * FACE_UNAVAILABLE and leave the driver logged in. The second test wraps a callback in
 * LogoutCallbackWrapper to show that a TICKET_EXPIRED result reaches the callback while still
 * logged in, and the login is cleared afterwards. tearDown clears LoginStore so a saved login does
 * not reach the next test.
 */
package face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.FaceVerifyConfig;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.unifylogin.api.LoginStoreApi;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import l0.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceImplTest {

    private final LoginStoreApi store = new LoginStoreApi();

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
    }

    @Test
    public void checkGoesToManagerAndKeepsDriverSignedIn() {
        FaceVerifyService service = ServiceRegistry.getInstance().getService(FaceVerifyService.class);
        assertTrue(service instanceof FaceVerifyServiceImpl);
        service.setConfig(new FaceVerifyConfig("test"));
        assertEquals("test", FaceVerifyManager.INSTANCE.getEnv());
        assertTrue(service.shouldCheck(new FaceVerifyService.CheckParams("online")));

        // A login is saved first so both calls below run for a logged-in driver.
        store.saveLoginInfo("ticket", "13800001111", 42, 1);
        List<Integer> heard = new ArrayList<>();
        service.startCheck(new FaceVerifyService.CheckParams("online"), result -> heard.add(result.code));
        service.startVerify(new FaceVerifyService.VerifyParams("online"), heard::add);
        // Read with no waiting, so both callbacks must fire before their calls return; the check
        // reports a result code and the verify an event value, in call order.
        assertEquals(List.of(FaceVerifyService.CheckResult.NOT_VERIFIED, FaceVerifyManager.EVENT_NOT_VERIFIED), heard);
        // The manager logs the cause under its own tag as its first entry.
        assertEquals("face check: FACE_UNAVAILABLE", ShadowLog.getLogsForTag("FaceVerifyManager").get(0).msg);
        assertTrue(store.isLoggedIn());
    }

    @Test
    public void expiredTicketIsToldThenLogsOut() {
        store.saveLoginInfo("ticket", "13800001111", 42, 1);
        List<Boolean> signedInWhenTold = new ArrayList<>();
        // The callback records the login state at the moment it is told; [true] followed by a
        // logged-out store means it is called before the logout.
        new FaceVerifyServiceImpl.LogoutCallbackWrapper(result -> signedInWhenTold.add(store.isLoggedIn()))
                .onResult(new FaceVerifyService.CheckResult(FaceVerifyService.CheckResult.TICKET_EXPIRED));
        assertEquals(List.of(true), signedInWhenTold);
        assertFalse(store.isLoggedIn());
    }
}
