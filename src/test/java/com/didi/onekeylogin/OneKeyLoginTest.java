/*
 * Checks one-key phone-number login and the registry of third-party logins. OneKeyAliLoginHelper
 * reads a SIM set on PhoneNumberAuthHelper and caches the phone number when preGetPhoneInfo is
 * called. login hands out a token plus a status, or a failure. ThirdPartyLoginManager keeps the
 * registered logins and a track listener in static fields, and each login delivers only one result
 * to its listener. ThirdTrackUtil collects parameters and sends them to the track listener.
 */
package com.didi.onekeylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;
import com.didi.thirdpartylogin.base.ThirdPartyLoginManager;
import com.didi.thirdpartylogin.base.ThirdPartyLoginTrackListener;
import com.didi.thirdpartylogin.base.ThirdTrackUtil;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @After
    public void tearDown() {
        // The SIM, the registered logins and the track listener are all static, so they are
        // cleared after each test to keep one test's state out of the next.
        PhoneNumberAuthHelper.setSim(null, null);
        ThirdPartyLoginManager.logins = null;
        ThirdPartyLoginManager.setTrackListener(null);
    }

    /** Records what a login listener hears, in order. */
    static class Recorder implements ThirdPartyLoginListener {
        /**
         * Tokens, statuses and failures go into one list, so their relative order is part of each
         * assertion.
         */
        final List<String> heard = new ArrayList<>();

        @Override
        public void onSuccess(String token, String uid) {
            heard.add("token:" + token);
        }

        @Override
        public void onFailure(Exception e) {
            heard.add("failure");
        }

        @Override
        public void onSuccess(ThirdPartyLoginResp resp) {
            heard.add("status:" + resp.getStatus());
        }
    }

    /**
     * A login whose type, display name and enabled state are fixed by the test. It exists only to
     * exercise the registry and result handling.
     */
    static class FakeLogin extends AbsThirdPartyLoginBase {
        final boolean enabled;

        FakeLogin(String type, boolean enabled) {
            super(type);
            this.enabled = enabled;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getDisplayName() {
            return type;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public void login(Activity context, ThirdPartyLoginListener listener) {
            // Stores the listener in the inherited field, so that handleSuccess and handleFailure
            // can later reach it.
            this.listener = listener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    @Test
    public void oneKeyLoginCachesNumberAndHandsOutToken() {
        PhoneNumberAuthHelper.setSim(new LoginPhoneInfo("138****1111", "CMCC", "agreement", "https://localhost/a"), "tok");
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(RuntimeEnvironment.getApplication(), "sdk-info");
        assertTrue(helper.isSupport());
        // The SIM makes the helper supported, but no number has been fetched yet.
        assertFalse(helper.hasPhoneInfo());

        Recorder early = new Recorder();
        // A login before preGetPhoneInfo fails with a single failure and no status.
        helper.login(null, early);
        assertEquals(List.of("failure"), early.heard);

        helper.preGetPhoneInfo(null);
        assertEquals("138****1111", helper.phoneModel.phone);
        // The carrier code from the SIM is turned into a display name, while the masked number is
        // kept exactly as given.
        assertEquals("中国移动", helper.phoneModel.operator);

        Recorder first = new Recorder();
        helper.login(null, first);
        // A successful login reports the token first and then status 0, and it marks the phone as
        // in use.
        assertEquals(List.of("token:tok", "status:0"), first.heard);
        assertTrue(helper.isPhoneUse);

        // The same SIM with a null token makes login report a failure followed by status 1.
        PhoneNumberAuthHelper.setSim(new LoginPhoneInfo("138****1111", "CMCC", "agreement", "https://localhost/a"), null);
        Recorder second = new Recorder();
        helper.login(null, second);
        assertEquals(List.of("failure", "status:1"), second.heard);
    }

    @Test
    public void withoutSimNothingIsSupported() {
        // tearDown cleared the SIM, so the helper is not supported and has no phone model. The
        // login text then comes from the string resource.
        OneKeyAliLoginHelper helper = new OneKeyAliLoginHelper(RuntimeEnvironment.getApplication(), "sdk-info", true);
        assertFalse(helper.isSupport());
        assertNull(helper.phoneModel);
        assertEquals(helper.appContext.getString(R.string.one_key_login_text), helper.getLoginText());
    }

    @Test
    public void registryGivesEnabledLoginAndOneResult() throws Exception {
        FakeLogin off = new FakeLogin("wechat", false);
        FakeLogin on = new FakeLogin("wechat", true);
        // The disabled login is added first. Lookup by type still returns the enabled one, and an
        // unknown type gives null.
        ThirdPartyLoginManager.addThirdPartyLogin(off);
        ThirdPartyLoginManager.addThirdPartyLogin(on);
        assertSame(on, ThirdPartyLoginManager.getLoginByType("wechat"));
        assertNull(ThirdPartyLoginManager.getLoginByType("google"));

        Recorder recorder = new Recorder();
        on.login(null, recorder);
        // The first result wins: the failure after the success is not delivered, and the token
        // recorded is the code passed to handleSuccess.
        on.handleSuccess("code", "msg");
        on.handleFailure(null);
        assertEquals(List.of("token:code"), recorder.heard);

        final List<String> events = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The latch counts down in onEvent, the last callback of a send, so both entries are in
        // the list before it is checked.
        ThirdPartyLoginManager.setTrackListener(new ThirdPartyLoginTrackListener() {
            @Override
            public void onEventResult(AbsThirdPartyLoginBase login, String eventKey, String eventType, Map<String, Object> params) {
                events.add(eventKey + "/" + eventType + "/" + params.get("cost"));
            }

            @Override
            public void onEvent(AbsThirdPartyLoginBase login, String eventKey, Map<String, Object> params) {
                events.add(eventKey);
                done.countDown();
            }

            @Override
            public void onLegacyEvent(String eventKey, AbsThirdPartyLoginBase login) {
            }
        });
        // The assertion checks only the "cost" value of 5. The empty key and the null value appear
        // in no assertion.
        new ThirdTrackUtil("ev", "elapse").add("cost", 5).add("", 1).add("none", null).send(on);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // onEventResult with key, type and parameters comes before the plain onEvent.
        assertEquals(List.of("ev/elapse/5", "ev"), events);
    }
}
