/*
 * Keeps at most one PushStateMonitor in a static field and registers or unregisters it against the
 * application context. Registering cancels any earlier registration first, and cancelling does
 * nothing beyond logging when no monitor is held.
 */
package assist;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor;

import app.ContextHolder;

public class AssistAlarmManager {
    public static final String ACTION_GET_DAYINFO = "action.get2.dayinfo";
    public static PushStateMonitor pushStateMonitor;

    public static void resetAssistAlarm() {
        cancelAssistAlarm();
    }

    public static void registerAssistAlarm() {
        AppLogger.getLogger().log("AssistantReceiver::registAssistAlarm");
        cancelAssistAlarm();
        pushStateMonitor = new PushStateMonitor();
        PushStateMonitor.register(ContextHolder.getContext());
    }

    public static void cancelAssistAlarm() {
        AppLogger.getLogger().log("AssistantReceiver::cancelAssistAlarm");
        // The null check makes cancelling before any registration, or twice in a row, harmless:
        // unregister runs only while a monitor is held.
        if (pushStateMonitor != null) {
            PushStateMonitor.unregister(ContextHolder.getContext());
            pushStateMonitor = null;
        }
    }
}
