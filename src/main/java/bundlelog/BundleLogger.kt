package bundlelog

import ic.FusionLog

/** Log of the offline bundles, through the hybrid log. */
object BundleLogger {
    /**
     * JvmStatic lets Java call BundleLogger.logWithTag directly, without INSTANCE.
     */
    @JvmStatic
    fun logWithTag(tag: String, msg: String) {
        FusionLog.logWithTag(tag, msg)
    }
}
