/*
 * Provides static entry points for voice recognition: fetching the shared audio source, building a
 * task, starting it, toggling its callback and releasing it. Each call that takes a task does
 * nothing when the task is null, so callers need no null checks of their own.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    fun getVoiceDataSource(): IVoiceDataSource? {
        // The return type is nullable, so callers must handle a missing audio source.
        return DefaultAudioSource.getInstance()
    }

    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // init() runs before the task is handed back, so callers receive an initialised task
        // already bound to the callback.
        return AssistantRecognizeTask(callback).init()
    }

    fun submitRecognizeTask(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // Arguments are forwarded unchanged, and no range checks happen here.
        task?.startRecognize(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    fun setCallbackEnabled(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }
}
