/*
 * Defines int codes 0 through 6 for the scenes in which the microphone permission check runs, and
 * runtime retention keeps the annotation readable by reflection.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class MicPermissionCheckScene {
    companion object {
        const val SCENE_DEFAULT = 0
        const val SCENE_BEFORE_START_OFF = 1
        const val SCENE_LISTENING_ORDER = 2
        const val SCENE_ORDER_SERVING = 3
        const val SCENE_TRIP_END = 4
        const val JS_CALL = 5
        const val SCENE_AI_ASSISTANT = 6
    }
}
