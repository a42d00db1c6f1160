package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** A voice-assistant recognition task: listens once per start. */
interface IAssistantRecognizeTask : IRecognizeTask {

    /**
     * Listens for at most [recognizeTime] ms, favouring the phrases of [recognitionList]; the
     * result is reported under [processId].
     */
    fun startRecognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
