/*
 * Stateless factory that yields a fresh, empty, concurrent set for AudioRecordErrorListener
 * instances on each invocation, fitting any slot that takes a no-argument supplier of that set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the record error listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherRecordErrorListeners: () -> Set<AudioRecordErrorListener> {
    override fun invoke(): Set<AudioRecordErrorListener> {
        // A listener removed during iteration causes no ConcurrentModificationException;
        // duplicates by equals are stored once, and null throws NullPointerException.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }
}
