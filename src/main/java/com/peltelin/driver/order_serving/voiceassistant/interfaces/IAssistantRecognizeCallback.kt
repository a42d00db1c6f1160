package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Told the outcome of each recognition started by an [IAssistantRecognizeTask]. */
interface IAssistantRecognizeCallback {

    /** The best hypothesis, or null when nothing was heard. */
    fun onRecognizeResult(processId: String?, text: String?)

    /** [errorCode] is one of SpeechRecognizer's ERROR_* values. */
    fun onRecognizeError(processId: String?, errorCode: Int)
}
