/*
 * Stateless factory that supplies a fresh, thread-safe set for OnlineStateChangedListener
 * instances on every call; as a function object it can be handed to any code that expects a
 * no-argument creator of that set.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the OnlineStateChangedListeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherOnlineStateListeners: () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    /**
     * No instance is cached here, so each invocation yields an independent, empty set.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // ConcurrentHashMap keys make add, remove and contains safe across threads and reject
        // null; an equal listener added twice is stored once.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
    }
}
