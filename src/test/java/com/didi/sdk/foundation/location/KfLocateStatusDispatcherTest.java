/*
 * Checks the order in which a locate-status dispatcher notifies its listeners: one added at
 * runtime and one registered through a service-provider annotation. Both append to a shared static
 * event list, so the test clears it first and compares the joined list with the expected order.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.LocateApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class KfLocateStatusDispatcherTest {
    /**
     * Static so that the nested registered listener, which has no test instance, can append to it;
     * it outlives each test, hence the clear at the start.
     */
    static final List<String> EVENTS = new ArrayList<>();

    @ServiceProvider(LocateApi.LocateStatusListener.class)
    public static class RegisteredListener implements LocateApi.LocateStatusListener {
        @Override public void onLocateStart() { EVENTS.add("static start"); }
        @Override public void onLocateStop() { EVENTS.add("static stop"); }
    }

    @Test
    public void dynamicListenersHearFirstThenRegisteredOnes() {
        EVENTS.clear();
        KfLocateStatusDispatcher dispatcher = new KfLocateStatusDispatcher();
        LocateApi.LocateStatusListener dynamic = new LocateApi.LocateStatusListener() {
            @Override public void onLocateStart() { EVENTS.add("dynamic start"); }
            @Override public void onLocateStop() { EVENTS.add("dynamic stop"); }
        };
        dispatcher.addListener(dynamic);
        dispatcher.start();
        // Removing the dynamic listener before stop is why only the registered listener records a
        // stop event.
        dispatcher.removeListener(dynamic);
        dispatcher.stop();
        assertEquals("[dynamic start, static start, static stop]", EVENTS.toString());
    }
}
