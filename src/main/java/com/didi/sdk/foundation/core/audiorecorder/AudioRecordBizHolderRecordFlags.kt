/*
 * Builds a new RecordFlags with its no-argument constructor on every call, so this stateless
 * singleton works as a factory wherever a () -> RecordFlags is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 *****************************************************************
 * Description : creates the record flags
 *****************************************************************
 */
internal object AudioRecordBizHolderRecordFlags: () -> RecordFlags {
    override fun invoke(): RecordFlags {
        return RecordFlags()
    }
}
