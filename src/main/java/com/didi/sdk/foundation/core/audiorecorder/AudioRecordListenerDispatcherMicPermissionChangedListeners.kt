/*
 * Stateless factory returning a new, empty, concurrent set for MicPermissionCheckCallback
 * instances each time it is invoked, shaped as a () -> Set so it fits any no-argument supplier
 * slot.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the mic permission changed listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherMicPermissionChangedListeners:
    () -> Set<MicPermissionCheckCallback> {
    override fun invoke(): Set<MicPermissionCheckCallback> {
        // Concurrent backing lets callbacks be added or removed during iteration without
        // ConcurrentModificationException; adding a null callback throws NullPointerException.
        return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }
}
