/*
 * Stateless factory returning a new, empty, thread-safe set for TtsListener instances on each
 * call, shaped as a no-argument function so it fits any supplier slot of that type.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the TtsListeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherTtsListeners:
    () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
    /**
     * Each invocation creates its own set, so callers never share TTS listeners through this
     * object.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // Concurrent backing allows listeners to be added or removed while others iterate, with
        // weakly consistent traversal and null elements rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())
    }
}
