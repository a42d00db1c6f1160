/*
 * Implements Logger by forwarding every call to AppLogger under one tag, which is built once from
 * the caller's tag. Methods that take extra values fill "{}" placeholders in the message or append
 * the exception's string form. Exceptions go to the log or error level depending on the method,
 * and throwables always go to the error level.
 */
package videocache

import logging.AppLogger
import java.util.Date
import kotlin.jvm.JvmStatic

class VideoCacheLogger(tag: String) : Logger {
    private var logTag: String = "视频缓存-$tag"

    override fun debug(msg: String) {
        AppLogger.debug(logTag, msg)
    }

    override fun error(msg: String) {
        AppLogger.error(logTag, msg)
    }

    override fun logWithParam(msg: String, add: String) {
        // Every "{}" in the message takes the same value, so "{} of {}" with "a" becomes "a of a".
        val message = msg.replace("{}", add)
        AppLogger.log(logTag, message)
    }

    override fun logWithDateAndPath(msg: String, date: Date, path: String) {
        // The first placeholder takes the date, the remaining one the path
        val message = msg.replaceFirst("{}", date.toString())
        // Any later "{}" also takes the path, so "{} at {}" with date D and path P becomes "D at
        // P".
        val modifiedMessage = message.replace("{}", path)
        AppLogger.log(logTag, modifiedMessage)
    }

    override fun logInfoException(msg: String, e: Exception) {
        AppLogger.log(logTag, "$msg Exception:$e")
    }

    override fun logThrowable(msg: String, e: Throwable) {
        AppLogger.error(logTag, "$msg Throwable:$e")
    }

    override fun logMessage(msg: String) {
        AppLogger.log(logTag, msg)
    }

    /**
     * Same text as logInfoException, but it is sent to the error level instead.
     */
    override fun logErrorException(msg: String, e: Exception) {
        AppLogger.error(logTag, "$msg Exception:$e")
    }

    override fun info(msg: String) {
        AppLogger.info(logTag, msg)
    }

    companion object {
        @JvmStatic
        fun create(tag: String): VideoCacheLogger {
            return VideoCacheLogger(tag)
        }
    }
}
