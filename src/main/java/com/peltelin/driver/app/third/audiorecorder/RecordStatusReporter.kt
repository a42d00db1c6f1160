package com.peltelin.driver.app.third.audiorecorder

/**
 * A static entry for Java callers; the gate itself is VoiceCollectHelper.startRecordIfNeeded.
 */
object RecordStatusReporter {

    /** True when the start is deferred until the jalnovel recorder is done (voice-collect gate). */
    @JvmStatic
    fun shouldSkipRecord(type: String): Boolean = VoiceCollectHelper.startRecordIfNeeded(type)
}
