package com.didi.sdk.foundation.tts.engine

/**
 * Tells the playback coordinator when a queued (normal) task starts and ends playing, so that
 * streaming playback waits for it.
 */
object PlaybackTracker {
    /**
     * Each onTaskStart needs an onTaskEnd with the same id, since streaming playback waits between
     * them.
     */
    @JvmStatic
    fun onTaskStart(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskStart(taskId)

    @JvmStatic
    fun onTaskEnd(taskId: Int) = TtsPlaybackCoordinator.onNormalTaskComplete(taskId)
}
