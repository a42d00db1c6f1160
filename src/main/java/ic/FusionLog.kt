/*
 * Formats tagged messages under a fixed prefix and hands them to one settable FusionLogger;
 * anything logged before setLogger is called is silently dropped.
 */
package ic

import kotlin.jvm.JvmStatic

object FusionLog {

    private var fusionLogger: FusionLogger? = null

    @JvmStatic
    fun log(message: String = "") {
        writeLog("", message)
    }

    @JvmStatic
    fun logWithTag(tag: String = "", message: String = "") {
        writeLog(tag, message)
    }

    fun setLogger(fusionLogger: FusionLogger) {
        this.fusionLogger = fusionLogger
    }

    private fun writeLog(tag: String = "", message: String = "") {
        val sb = StringBuilder()
        // With tag "Net" and message "ok" the line becomes "[ Fusion ] Net : ok"; plain log calls
        // leave the tag empty.
        sb.append("[ Fusion ] ").append(tag).append(" : ").append(message)
        fusionLogger?.log(sb.toString())
        sb.clear()
    }
}
