/*
 * Checks that the static network SPI helpers answer from whatever init callback the request
 * manager holds, and that they read storage items from shared preferences. With a null callback
 * the calls must not throw and return a null context and false for debuggable. Once a real
 * callback is installed, tips, context, app id and the debug flag all come from it.
 */
package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetSpiDepsApiTest {

    @Test
    public void answersFromTheInitCallbackAndStorage() {
        Context app = RuntimeEnvironment.getApplication();
        NetRequestManager.getInstance().init(null);
        NetSpiDepsApi.showTips("no callback yet");
        assertNull(NetSpiDepsApi.getAppContext());
        assertFalse(NetSpiDepsApi.isDebuggable());

        List<String> tips = new ArrayList<>();
        NetRequestManager.getInstance().init(new NetRequestManager.InitCallBack() {
            public void showTips(String tipsMsg) { tips.add(tipsMsg); }
            public Context getAppContext() { return app; }
            public String getAppId() { return "driver"; }
            public boolean isDebuggable() { return true; }
            public List<String> getPages() { return List.of("home"); }
        });
        NetSpiDepsApi.showTips("offline");
        assertEquals(List.of("offline"), tips);
        assertSame(app, NetSpiDepsApi.getAppContext());
        assertEquals("driver", NetSpiDepsApi.getAppId());
        assertTrue(NetSpiDepsApi.isDebuggable());

        // The item is written straight into the kv_storage preferences file, and getStorageItem is
        // expected to read it from there.
        app.getSharedPreferences("kv_storage", Context.MODE_PRIVATE).edit().putString("token", "t1").commit();
        assertEquals("t1", NetSpiDepsApi.getStorageItem("token"));
        // Only checks that logging an error with a throwable does not throw.
        NetSpiDepsApi.logError("logged", new RuntimeException());
    }
}
