/*
 * Stateless factory producing a thread-safe, initially empty set for LoginStateChangedListener
 * instances; it implements the function type, so it can be passed directly wherever a no-argument
 * supplier of that set is required.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 *****************************************************************
 * Description : creates the concurrent set for the login state changed listeners
 *****************************************************************
 */
internal object AudioRecordListenerDispatcherLoginStateListeners:
    () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>
{
    /**
     * Every call builds a separate set, so two holders that each invoke it never share listeners.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // Membership follows the listener's equals and hashCode, so registering the same listener
        // twice keeps a single entry; iteration is weakly consistent rather than a snapshot.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
    }
}
