package vdrsupport;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/** The VDR provider's log: lines go to the location log, tagged VDR. */
public final class VdrLogger {
    private static final VdrLogger INSTANCE = new VdrLogger();

    private VdrLogger() {
    }

    public static VdrLogger getInstance() {
        return INSTANCE;
    }

    public void logInfo(String text) {
        // Info lines carry a [VDR] prefix in the text, while errors pass VDR as a separate tag.
        LogHelper.log("[VDR] " + text);
    }

    public void logError(String text) {
        LogHelper.logError("VDR", text);
    }
}
