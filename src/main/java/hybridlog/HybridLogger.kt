package hybridlog

import ic.FusionLog

/** Log of the hybrid helpers, through the hybrid log. */
object HybridLogger {
    @JvmStatic
    fun logError(msg: String) {
        // All helpers share one tag, so their lines can be filtered together.
        FusionLog.logWithTag("Hybrid", msg)
    }
}
