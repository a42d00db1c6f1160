/*
 * Checks the login API surfaces, which all share process-wide state. The store is reached through
 * the service registry and reports a login only for a ticket with a positive uid. The function API
 * adds and removes listeners on ListenerManager and routes logout through the static
 * externalFunction. Third-party app settings and law lists are visible through
 * LoginPreferredConfig. tearDown clears LoginStore and restores a plain ExternalFunction.
 */
package com.didi.unifylogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.api.LoginFunctionApi;
import com.didi.unifylogin.api.LoginPreferredConfig;
import com.didi.unifylogin.api.LoginStoreApi;
import com.didi.unifylogin.api.LoginThirdApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        // externalFunction is static, so the recording subclass set in a test would otherwise stay
        // in place.
        LoginFunctionApi.externalFunction = new ExternalFunction();
    }

    @Test
    public void loggedInNeedsTokenAndPositiveUid() {
        ILoginStoreApi store = l0.ServiceRegistry.getInstance().getService(ILoginStoreApi.class);
        assertTrue(store instanceof LoginStoreApi);
        assertFalse(store.isLoggedIn());
        assertFalse(store.isBizLogin(-1));

        // A uid of 0 counts as not logged in even with a ticket, and the phone stays hidden until
        // the uid is positive.
        store.saveLoginInfo("ticket", "13800001111", 0, 1);
        assertFalse(store.isLoggedIn());
        assertNull(store.getPhone());
        assertFalse(store.isBizLogin(-1));

        store.saveLoginInfo("ticket", "13800001111", 42, 1);
        // The country code set here is what getFullPhone puts in front of the number.
        CountryManager.getInstance().setCountry("+86", "China");
        assertTrue(store.isLoggedIn());
        assertEquals("13800001111", OneLoginFacade.getStoreApi().getPhone());
        assertTrue(store.isBizLogin(-1));
        assertTrue(store.isBizLogin(258));
        // "+86" followed by the stored number gives +8613800001111.
        assertEquals("+8613800001111", store.getFullPhone());
        assertEquals("42", store.getUid());
    }

    @Test
    public void functionApiHoldsListenersAndForwardsRequests() {
        LoginFunctionApi api = new LoginFunctionApi();
        LoginListeners.LoginListener listener = ticket -> { };
        api.addLoginListener(listener);
        assertTrue(ListenerManager.getLoginListeners().contains(listener));
        api.removeLoginListener(listener);
        assertFalse(ListenerManager.getLoginListeners().contains(listener));

        // Only one refresh-ticket listener is held, and the same instance is returned.
        LoginListeners.RefreshTicketInvalidListener invalid = new LoginListeners.RefreshTicketInvalidListener() { };
        api.addRefreshTicketInvalidListener(invalid);
        assertSame(invalid, ListenerManager.getRefreshTicketInvalidListener());

        final List<String> calls = new ArrayList<>();
        LoginFunctionApi.externalFunction = new ExternalFunction() {
            @Override
            public void logout(Context context) {
                calls.add("logout");
                // Calling super keeps the real logout, which is what clears the store checked
                // below.
                super.logout(context);
            }
        };
        // Saving a valid login first means logout has something to clear.
        new LoginStoreApi().saveLoginInfo("ticket", "13800001111", 42, 1);
        api.logout(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList("logout"), calls);
        assertFalse(new LoginStoreApi().isLoggedIn());
    }

    @Test
    public void settingsAreProcessWide() {
        LoginThirdApi.setAppId("app-id");
        LoginThirdApi.setAppKey("app-key");
        FragmentMessenger messenger = new FragmentMessenger();
        messenger.setPhone("13800001111");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app-id", LoginPreferredConfig.getTextAdapter(messenger).getAppIdText(context));
        assertEquals("app-key", LoginPreferredConfig.getTextAdapter(messenger).getAppKeyText(context));
        // The 11-digit number is grouped 3, 4 and 4 with spaces.
        assertEquals("138 0000 1111", LoginPreferredConfig.getTextAdapter(messenger).getFormattedPhone());

        List<ILoginConfigApi.Law> laws = Collections.singletonList(new ILoginConfigApi.Law());
        OneLoginFacade.getConfigApi().setLaws(laws);
        // The list passed in is returned as the same instance.
        assertSame(laws, LoginPreferredConfig.getLawList());
    }
}
