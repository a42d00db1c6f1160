/*
 * init() must run before startRecognize(), which otherwise does nothing; each start stores the
 * process id that later results and errors are reported under, and shares one delayed stop with
 * onResults, onError and release(), which all cancel it.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask

/**
 * One voice-assistant recognizer over Android's speech recognition: each start listens for at most
 * recognizeTime ms, biased to the expected phrases, and hands the best hypothesis to the callback
 * while callbacks are enabled. Create, start and release it on the main thread.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) :
    IAssistantRecognizeTask, RecognitionListener {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly the pending stop of the
     * previous start.
     */
    private val stopListening = Runnable { recognizer?.stopListening() }
    private var recognizer: SpeechRecognizer? = null
    private var processId: String? = null

    @Volatile
    private var needCallback = true

    fun init(): IAssistantRecognizeTask {
        // The listener is this object, so platform callbacks land in onResults and onError below.
        recognizer = SpeechRecognizer.createSpeechRecognizer(HHDriverApplication.getInstance())
            .also { it.setRecognitionListener(this) }
        return this
    }

    override fun startRecognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        val speech = recognizer ?: return
        // Only the latest id is kept, so a late result of an earlier start is reported under the
        // newer one.
        this.processId = processId
        // Null phrases are dropped and a null list becomes an empty bias list, e.g. ["yes", null]
        // sends ["yes"].
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putStringArrayListExtra(
                RecognizerIntent.EXTRA_BIASING_STRINGS,
                ArrayList(recognitionList.orEmpty().filterNotNull())
            )
        handler.removeCallbacks(stopListening)
        speech.startListening(intent)
        // A time of 0 or less arms no timer and leaves the end of listening to the recognizer
        // itself.
        if (recognizeTime > 0) {
            handler.postDelayed(stopListening, recognizeTime.toLong())
        }
    }

    override fun setNeedCallback(needCallback: Boolean) {
        this.needCallback = needCallback
    }

    override fun release() {
        // After release() recognizer is null, so later starts return at once until init() runs
        // again.
        handler.removeCallbacks(stopListening)
        recognizer?.destroy()
        recognizer = null
    }

    override fun onResults(results: Bundle?) {
        handler.removeCallbacks(stopListening)
        // Only the top hypothesis is passed on; a missing or empty list gives null.
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (needCallback) callback.onRecognizeResult(processId, text)
    }

    override fun onError(error: Int) {
        handler.removeCallbacks(stopListening)
        if (needCallback) callback.onRecognizeError(processId, error)
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}
}
