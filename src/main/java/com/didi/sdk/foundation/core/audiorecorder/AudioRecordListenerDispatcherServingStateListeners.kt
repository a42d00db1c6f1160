/*
 * Stateless factory producing a fresh, concurrent, initially empty set for
 * TravelServingStateChangedListener instances on every call; because it implements the function
 * type, it can be passed directly wherever a no-argument supplier of that set is needed.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the serving state changed listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherServingStateListeners:
    () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>
{
    /**
     * Nothing is cached, so separate invocations return independent sets with no shared listeners.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // Backed by ConcurrentHashMap, the set tolerates registration and removal during iteration
        // without ConcurrentModificationException, keeps one entry per equal listener and throws
        // NullPointerException for null.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
    }
}
