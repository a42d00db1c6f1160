package cf;

import com.didi.safety.onesdk.business.BuryPoint;

/**
 * Watches the state of the running check session; on exit it reports how the session ended.
 */
public class StatusMonitor {

    private static final StatusMonitor INSTANCE = new StatusMonitor();

    private volatile ye.ResultCode lastExit;

    public static StatusMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * The result is stored even when null; reporting needs both a result and a bury point.
     */
    public void onExit(ye.ResultCode result, BuryPoint buryPoint) {
        lastExit = result;
        if (result != null && buryPoint != null) {
            buryPoint.report(result.code, result.message);
        }
    }

    public ye.ResultCode getLastExit() {
        return lastExit;
    }
}
