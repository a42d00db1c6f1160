package gc

import ic.FusionLog

/** Logs how long each interceptor took for a URL. */
object CostRecorder {
    @JvmStatic
    fun record(url: String, name: String, costMs: Long) {
        // Example line: "auth took 12 ms for <url>".
        FusionLog.logWithTag("CostRecorder", "$name took $costMs ms for $url")
    }
}
