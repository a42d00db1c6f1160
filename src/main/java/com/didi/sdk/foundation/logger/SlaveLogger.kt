/*
 * Maps many named log levels onto Android's six priorities and sends every line to the
 * MapSettingCallbacks logger, with no filtering of its own. Verbose, fine and trace become
 * VERBOSE; debug and diagnostic become DEBUG; info, event, notice, track and audit become INFO.
 * Warn becomes WARN; error, severe and critical become ERROR; alert, assert, fatal and wtf become
 * ASSERT.
 */
package com.didi.sdk.foundation.logger

import android.util.Log

/** One print method a level; each hands the line to the shared logger at its Android priority. */
open class SlaveLogger {
    /**
     * Every level method funnels through here, passing tag, message and throwable unchanged.
     */
    private fun print(priority: Int, tag: String?, msg: String?, tr: Throwable?) =
        MapSettingCallbacks.getInstance().log(priority, tag, msg, tr)

    fun printVerbose(tag: String?, msg: String?, tr: Throwable?) = print(Log.VERBOSE, tag, msg, tr)
    /**
     * The receiver sees only the priority, so fine and trace lines cannot be told apart from
     * verbose ones.
     */
    fun printFine(tag: String?, msg: String?, tr: Throwable?) = print(Log.VERBOSE, tag, msg, tr)
    fun printTrace(tag: String?, msg: String?, tr: Throwable?) = print(Log.VERBOSE, tag, msg, tr)
    fun printDebug(tag: String?, msg: String?, tr: Throwable?) = print(Log.DEBUG, tag, msg, tr)
    fun printDiagnostic(tag: String?, msg: String?, tr: Throwable?) = print(Log.DEBUG, tag, msg, tr)
    fun printInfo(tag: String?, msg: String?, tr: Throwable?) = print(Log.INFO, tag, msg, tr)
    fun printEvent(tag: String?, msg: String?, tr: Throwable?) = print(Log.INFO, tag, msg, tr)
    fun printNotice(tag: String?, msg: String?, tr: Throwable?) = print(Log.INFO, tag, msg, tr)
    fun printTrack(tag: String?, msg: String?, tr: Throwable?) = print(Log.INFO, tag, msg, tr)
    fun printAudit(tag: String?, msg: String?, tr: Throwable?) = print(Log.INFO, tag, msg, tr)
    fun printWarn(tag: String?, msg: String?, tr: Throwable?) = print(Log.WARN, tag, msg, tr)
    fun printError(tag: String?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr)
    fun printSevere(tag: String?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr)
    fun printCritical(tag: String?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr)
    fun printAlert(tag: String?, msg: String?, tr: Throwable?) = print(Log.ASSERT, tag, msg, tr)
    fun printAssert(tag: String?, msg: String?, tr: Throwable?) = print(Log.ASSERT, tag, msg, tr)
    fun printFatal(tag: String?, msg: String?, tr: Throwable?) = print(Log.ASSERT, tag, msg, tr)
    fun printWtf(tag: String?, msg: String?, tr: Throwable?) = print(Log.ASSERT, tag, msg, tr)
}
