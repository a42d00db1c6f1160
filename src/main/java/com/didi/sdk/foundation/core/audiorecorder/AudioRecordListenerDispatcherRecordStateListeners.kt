/*
 * Stateless factory supplying a new, empty, thread-safe set for AudioRecordStateListener instances
 * each time it is called, shaped as a function so it can stand in for a no-argument set creator.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the record state listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherRecordStateListeners: () -> Set<AudioRecordStateListener> {
    override fun invoke(): Set<AudioRecordStateListener> {
        // ConcurrentHashMap backing keeps add, remove and iteration usable from several threads at
        // once; a listener equal to an existing one is not added again, and null is rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
    }
}
