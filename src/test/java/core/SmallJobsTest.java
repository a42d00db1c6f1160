/*
 * Covers several small helpers. The first is the business notification channel, guarded by a
 * created flag. Then come the gate that needs both an SDK range and a device ABI, and the registry
 * that maps exported names to methods through the ExportMethod annotation. The last are reflective
 * argument matching and the handover of law entries to the login config. Static fields on
 * NotificationChannels and Build are set by hand so that each check starts from a known state.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.didi.support.notification.NotificationChannels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.LinkedHashSet;

import app.abi.AbiUtilsKtKt;
import bc.ExportMethod;
import bc.ExportMethodRegistry;
import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.LoginPreferredConfig;
import tw.ReflectionSupport;
import yo.LoginLaws;

/** Notification channels, the ABI gate and the export-method registry. */
@RunWith(RobolectricTestRunner.class)
public class SmallJobsTest {

    /**
     * The two annotated methods export three names, a and b for first and c for second; plain has
     * no annotation and is expected to be absent.
     */
    public static class Exported {
        @ExportMethod({"a", "b"})
        public void first() {
        }

        @ExportMethod("c")
        public void second() {
        }

        public void plain() {
        }
    }

    @Test
    public void channelMadeOnceWithItsImportance() {
        Context context = RuntimeEnvironment.getApplication();
        // Clears the cached manager and the created flag so that the first call below has to make
        // the channel.
        NotificationChannels.notificationManager = null;
        NotificationChannels.businessCreated = false;
        assertEquals("notification_channel_business", NotificationChannels.getBusinessChannelId(context));
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("notification_channel_business").getImportance());
        assertTrue(NotificationChannels.businessCreated);
        // After the system channel is deleted, the set flag stops a second call from making it
        // again, so the channel is expected to stay gone.
        manager.deleteNotificationChannel("notification_channel_business");
        NotificationChannels.getBusinessChannelId(context);
        assertNull(manager.getNotificationChannel("notification_channel_business"));
        // A channel that does not exist is expected not to be reported as disabled.
        assertFalse(NotificationChannels.isChannelDisabled("notification_channel_business"));
    }

    @Test
    public void abiGateNeedsSdkRangeAndAbi() {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        // With arm64-v8a the only ABI, the range 28 to 35 passes and 28 to 34 does not, so the
        // running SDK level lies in the first range but not the second; an ABI not in the list
        // fails.
        assertTrue(AbiUtilsKtKt.isSdkAndAbiSupported(28, 35, "arm64-v8a"));
        assertFalse(AbiUtilsKtKt.isSdkAndAbiSupported(28, 34, "arm64-v8a"));
        assertFalse(AbiUtilsKtKt.isSdkAndAbiSupported(28, 35, "x86_64"));
        assertFalse(AbiUtilsKtKt.isAbiRestricted(28, 35, "arm64-v8a", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void exportedNamesInOrderWithTheirMethods() throws Exception {
        ExportMethodRegistry registry = new ExportMethodRegistry("m",
                new LinkedHashSet<Class<?>>(Collections.<Class<?>>singleton(Exported.class)));
        assertNull(registry.getMethod("a"));
        // The names come back as a JSON-style array with each name quoted, holding one entry per
        // name rather than one per method.
        String names = registry.getExportMethodNames().toString();
        assertTrue(names.contains("\"a\"") && names.contains("\"b\"") && names.contains("\"c\""));
        assertEquals(3, registry.getExportMethodNames().length());
        // The second name on first is expected to map back to that method, and c to its declaring
        // class.
        assertEquals(Exported.class.getMethod("first"), registry.getMethod("b"));
        assertSame(Exported.class, registry.getMethodClass("c"));
        assertNull(registry.getPair("plain"));
    }

    @Test
    public void argumentsFitByExactWrapperOrInstance() {
        // An int parameter accepts a boxed Integer and a reference parameter accepts null.
        assertTrue(ReflectionSupport.matches(new Class<?>[]{int.class, String.class}, new Object[]{1, null}));
        // A boxed Integer does not fit long, null does not fit a primitive, an Integer does not
        // fit String, and a missing argument fails the count.
        assertFalse(ReflectionSupport.matches(new Class<?>[]{long.class}, new Object[]{1}));
        assertFalse(ReflectionSupport.matches(new Class<?>[]{int.class}, new Object[]{null}));
        assertFalse(ReflectionSupport.matches(new Class<?>[]{String.class}, new Object[]{1}));
        assertFalse(ReflectionSupport.matches(new Class<?>[]{String.class}, new Object[0]));
    }

    @Test
    public void lawsReachTheLoginConfig() {
        java.util.List<ILoginConfigApi.Law> laws = Collections.singletonList(new ILoginConfigApi.Law());
        LoginLaws.updateLaws(laws);
        // updateLaws is expected to hand the very same list object to the login config.
        assertSame(laws, LoginPreferredConfig.getLawList());
    }
}
