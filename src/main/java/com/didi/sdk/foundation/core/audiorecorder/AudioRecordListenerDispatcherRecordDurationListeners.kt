/*
 * Stateless factory creating a new, empty, thread-safe set for AudioRecordDurationListener
 * instances on every call, usable wherever a no-argument function returning that set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the record duration listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherRecordDurationListeners: () -> Set<AudioRecordDurationListener> {
    override fun invoke(): Set<AudioRecordDurationListener> {
        // Concurrent backing permits adding or removing duration listeners while another thread
        // iterates; equal listeners collapse into one entry and null is rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }
}
