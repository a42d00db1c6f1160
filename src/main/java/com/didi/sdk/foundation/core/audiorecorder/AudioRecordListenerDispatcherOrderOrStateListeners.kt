/*
 * Stateless factory returning a new, empty, concurrent set for OrderOrStateChangedListener
 * instances each time it runs; implementing the function type lets it serve directly as a
 * no-argument supplier of that set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the order or state changed listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherOrderOrStateListeners:
    () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>
{
    /**
     * Holders that invoke this separately receive distinct sets, so listeners registered in one
     * are not visible in another.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Iteration over a set backed by ConcurrentHashMap is weakly consistent and never throws
        // ConcurrentModificationException, even if listeners change mid-dispatch; null elements
        // are rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
    }
}
