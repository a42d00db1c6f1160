package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A speech-recognition task that can be muted and released. */
interface IRecognizeTask {

    /** While false, results and errors are dropped instead of reaching the callback. */
    fun setNeedCallback(needCallback: Boolean)

    /** Frees the recognizer; the task recognizes nothing after this. */
    fun release()
}
