/*
 * Stateless factory that hands out a new, empty, thread-safe set of AudioRecordUploadListener each
 * time it is invoked, usable wherever a no-argument function returning that set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the audio upload listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherAudioUploadListeners: () -> Set<AudioRecordUploadListener> {
    override fun invoke(): Set<AudioRecordUploadListener> {
        // Backing the set with ConcurrentHashMap lets threads add and remove listeners while
        // another iterates, without ConcurrentModificationException; null elements throw
        // NullPointerException.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
    }
}
