package videocache

import java.util.Date

/** The video cache's log calls; "{}" in a message is replaced by the given values. */
interface Logger {
    fun debug(msg: String)
    fun error(msg: String)
    fun info(msg: String)
    fun logMessage(msg: String)
    /**
     * add fills the message's {} place; the date and path methods fill theirs the same way.
     */
    fun logWithParam(msg: String, add: String)
    fun logWithDateAndPath(msg: String, date: Date, path: String)
    fun logInfoException(msg: String, e: Exception)
    fun logErrorException(msg: String, e: Exception)
    fun logThrowable(msg: String, e: Throwable)
}
