/*
 * Adapts the LoggerApi surface onto SlaveLogger's print methods, which all take a tag, a message
 * and a throwable in that order. Message-only methods fill the tag with the literal "default" and
 * the throwable with null. Throwable methods keep the "default" tag and pass the caller's
 * throwable. Tagged and pair methods pass the first argument as the tag and null as the throwable.
 * Nothing is stored here and each method makes exactly one superclass call, so ordering and
 * threading are whatever SlaveLogger provides.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Forwards every [LoggerApi] call to [SlaveLogger], using the "default" tag when no tag is given.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagSlaveLogger : SlaveLogger(), LoggerApi {
    /**
     * The caller's tag goes through untouched, so a null tag reaches printDebug as null; "default"
     * is substituted only by methods that have no tag parameter.
     */
    override fun logDebugWithTag(tag: String?, s: String?) {
        super.printDebug(tag, s, null)
    }

    override fun logAssertMessage(s: String?) {
        super.printAssert("default", s, null)
    }

    /**
     * With s = "ready", SlaveLogger receives printDebug("default", "ready", null).
     */
    override fun logDebugMessage(s: String?) {
        super.printDebug("default", s, null)
    }

    override fun logInfoWithTag(tag: String?, s: String?) {
        super.printEvent(tag, s, null)
    }

    override fun logWarnThrowable(s: String?, throwable: Throwable?) {
        super.printNotice("default", s, throwable)
    }

    override fun logVerboseMessage(s: String?) {
        super.printVerbose("default", s, null)
    }

    override fun logInfoMessage(s: String?) {
        super.printInfo("default", s, null)
    }

    override fun logErrorMessage(s: String?) {
        super.printError("default", s, null)
    }

    override fun logAssertThrowable(s: String?, throwable: Throwable?) {
        super.printAlert("default", s, throwable)
    }

    /**
     * Both msg and tr pass through as given; a null tr is forwarded as null rather than replaced.
     */
    override fun logFineThrowable(msg: String?, tr: Throwable?) {
        super.printFine("default", msg, tr)
    }

    /**
     * Despite the name s, the first argument fills the tag slot and str fills the message slot, so
     * swapping them at a call site would log the message text as the tag.
     */
    override fun logAlertTagged(s: String?, str: String?) {
        super.printAlert(s, str, null)
    }

    override fun logWtfMessage(s: String?) {
        super.printWtf("default", s, null)
    }

    override fun logTraceThrowable(s: String?, throwable: Throwable?) {
        super.printTrace("default", s, throwable)
    }

    override fun logFatalThrowable(s: String?, throwable: Throwable?) {
        super.printFatal("default", s, throwable)
    }

    override fun logEventMessage(s: String?) {
        super.printEvent("default", s, null)
    }

    override fun logCriticalTagged(tag: String?, msg: String?) {
        super.printCritical(tag, msg, null)
    }

    override fun logTrackMessage(s: String?) {
        super.printTrack("default", s, null)
    }

    /**
     * Same level as logWtfMessage, but the throwable slot carries tr instead of null.
     */
    override fun logWtfThrowable(msg: String?, tr: Throwable?) {
        super.printWtf("default", msg, tr)
    }

    /**
     * Unlike logWtfMessage, no "default" fallback applies here; the tag comes from the caller.
     */
    override fun logWtfTagged(tag: String?, msg: String?) {
        super.printWtf(tag, msg, null)
    }

    override fun logEventThrowable(s: String?, throwable: Throwable?) {
        super.printEvent("default", s, throwable)
    }

    override fun logErrorThrowable(s: String?, throwable: Throwable?) {
        super.printError("default", s, throwable)
    }

    override fun logSevereTagged(tag: String?, msg: String?) {
        super.printSevere(tag, msg, null)
    }

    override fun logNoticeMessage(s: String?) {
        super.printNotice("default", s, null)
    }

    override fun logVerboseTagMessage(tag: String?, s: String?) {
        super.printFine(tag, s, null)
    }

    override fun logAuditMessage(s: String?) {
        super.printAudit("default", s, null)
    }

    override fun logTrackTagged(tag: String?, msg: String?) {
        super.printTrack(tag, msg, null)
    }

    override fun logDiagnosticTagged(tag: String?, msg: String?) {
        super.printDiagnostic(tag, msg, null)
    }

    override fun logSevereMessage(s: String?) {
        super.printSevere("default", s, null)
    }

    override fun logWarnMessage(s: String?) {
        super.printWarn("default", s, null)
    }

    override fun logDiagnosticMessage(s: String?) {
        super.printDiagnostic("default", s, null)
    }

    override fun logFatalMessage(s: String?) {
        super.printFatal("default", s, null)
    }

    /**
     * Arguments pair by position: s is the tag and str the message, so logErrorPair("net",
     * "timeout") yields printError("net", "timeout", null).
     */
    override fun logErrorPair(s: String?, str: String?) {
        super.printError(s, str, null)
    }

    /**
     * Info level with an attached throwable; the tag is still fixed to "default".
     */
    override fun logInfoDefaultDetail(s: String?, throwable: Throwable?) {
        super.printInfo("default", s, throwable)
    }

    override fun logAssertPlain(s: String?) {
        super.printAlert("default", s, null)
    }

    override fun logCriticalThrowable(msg: String?, tr: Throwable?) {
        super.printCritical("default", msg, tr)
    }

    override fun logTrackThrowable(msg: String?, tr: Throwable?) {
        super.printTrack("default", msg, tr)
    }

    override fun logAuditTagged(tag: String?, msg: String?) {
        super.printAudit(tag, msg, null)
    }

    /**
     * s is the tag and str the message, the same positional order as logAlertTagged and
     * logErrorPair.
     */
    override fun logFatalTagged(s: String?, str: String?) {
        super.printFatal(s, str, null)
    }

    override fun logVerboseThrowable(s: String?, throwable: Throwable?) {
        super.printVerbose("default", s, throwable)
    }

    override fun logCriticalMessage(s: String?) {
        super.printCritical("default", s, null)
    }

    /**
     * Entries from this path always carry the "default" tag plus whatever throwable is passed,
     * null included.
     */
    override fun logAuditThrowable(s: String?, throwable: Throwable?) {
        super.printAudit("default", s, throwable)
    }

    override fun logFineMessage(s: String?) {
        super.printFine("default", s, null)
    }

    override fun logTraceMessage(s: String?) {
        super.printTrace("default", s, null)
    }

    override fun logWarnException(s: String?, throwable: Throwable?) {
        super.printWarn("default", s, throwable)
    }

    override fun logDebugThrowableDefault(s: String?, throwable: Throwable?) {
        super.printDiagnostic("default", s, throwable)
    }

    override fun logWtfPair(s: String?, str: String?) {
        super.printNotice(s, str, null)
    }

    /**
     * s is the tag and s2 the message; compare logAssertThrowableDefault, which fixes the tag and
     * adds a throwable.
     */
    override fun logAssertTagged(s: String?, s2: String?) {
        super.printAssert(s, s2, null)
    }

    /**
     * The tag cannot be chosen here, so callers needing one must use logAssertTagged, which in
     * turn cannot carry a throwable.
     */
    override fun logAssertThrowableDefault(s: String?, throwable: Throwable?) {
        super.printAssert("default", s, throwable)
    }

    override fun logDebugTagged(tag: String?, msg: String?) {
        super.printTrace(tag, msg, null)
    }

    /**
     * Tag and message pass through unchanged; no method in this class takes both a caller tag and
     * a throwable.
     */
    override fun logWarnTagged(tag: String?, msg: String?) {
        super.printWarn(tag, msg, null)
    }

    override fun logDebugOnThrowable(s: String?, throwable: Throwable?) {
        super.printDebug("default", s, throwable)
    }

    override fun logDebugPairTagged(s: String?, str: String?) {
        super.printVerbose(s, str, null)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        super.printInfo(tag, msg, null)
    }

    override fun logErrorDefaultThrowable(s: String?, throwable: Throwable?) {
        super.printSevere("default", s, throwable)
    }
}
