/*
 * Exercises VoiceAssistantHelper and AIAssistantAudioSourceFactory under Robolectric. The first
 * test drives a recognize task through the shadowed SpeechRecognizer, firing results and an error,
 * and checks what reaches the callback. The second test checks the factory's audio source in three
 * situations: with and without the RECORD_AUDIO grant, while the record service is paused, and
 * with a feature toggle file in place. tearDown resets the process-wide state both tests touch,
 * which is the toggle-file system property and the record service's pause state.
 */
package com.peltelin.driver.order_serving.voiceassistant

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.didi.sdk.business.core.ai_assistant.record.AIAssistantAudioSourceFactory
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceProviderImpl
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import featureflags.AiFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.io.File

/** Voice assistant: recognition tasks over the speech recognizer; the mic as the assistant's audio source. */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantHelperTest {

    /**
     * Each callback call appends "processId:text" or "processId:error code", so a single list
     * comparison checks both the order and the content of what arrived.
     */
    private val heard = mutableListOf<String>()

    private val callback = object : IAssistantRecognizeCallback {
        override fun onRecognizeResult(processId: String?, text: String?) {
            heard.add("$processId:$text")
        }

        override fun onRecognizeError(processId: String?, errorCode: Int) {
            heard.add("$processId:error $errorCode")
        }
    }

    @After
    fun tearDown() {
        // Clearing the property drops the toggle file so later tests do not see the feature
        // switched. Resuming undoes a pause left behind if an assertion failed mid-test.
        System.clearProperty("apollo.file")
        (AudioRecordService.getInstance().delegate as AudioRecordServiceProviderImpl).onAudioRecordResume()
    }

    @Test
    fun recognizeTaskHandsResultsToCallbackUntilMutedOrReleased() {
        val task = VoiceAssistantHelper.createRecognizeTask(callback)
        // The null among the biasing phrases does not reach the intent: EXTRA_BIASING_STRINGS ends
        // up holding only the one non-null phrase.
        VoiceAssistantHelper.submitRecognizeTask(task, 1L, "p1", 1, 3000, 7, listOf("接单", null))
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        val shadow = shadowOf(recognizer)
        val intent = shadow.lastRecognizerIntent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, intent.action)
        assertEquals(listOf("接单"), intent.getStringArrayListExtra(RecognizerIntent.EXTRA_BIASING_STRINGS))

        // Two candidates are delivered but only the first reaches the callback. The error follows,
        // then the callback is disabled so the third result is dropped, leaving exactly two
        // entries.
        shadow.triggerOnResults(results("接单", "接丹"))
        shadow.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        VoiceAssistantHelper.setCallbackEnabled(task, false)
        shadow.triggerOnResults(results("取消"))
        assertEquals(listOf("p1:接单", "p1:error ${SpeechRecognizer.ERROR_NO_MATCH}"), heard)

        // releaseTask destroys the recognizer. The following calls with a null task assert
        // nothing; the test passes as long as they do not throw.
        VoiceAssistantHelper.releaseTask(task)
        assertTrue(shadow.isDestroyed)
        VoiceAssistantHelper.submitRecognizeTask(null, 2L, "p2", 1, 3000, 7, null)
        VoiceAssistantHelper.releaseTask(null)
    }

    @Test
    fun audioSourceNeedsMicPermissionAndStopsWhileBlocked() {
        val factory = AIAssistantAudioSourceFactory()
        // Without RECORD_AUDIO, both the helper's data source and the factory's audio source are
        // null.
        assertNull(VoiceAssistantHelper.getVoiceDataSource())
        assertNull(factory.createAudioSource())

        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val source = factory.createAudioSource()!!
        assertTrue(source.start())
        val buffer = ByteArray(320)
        // Once permission is granted and the source is started, a read fills the whole 320-byte
        // buffer.
        assertEquals(320, source.read(buffer, buffer.size))

        // paused trip recording blocks the assistant's audio
        (AudioRecordService.getInstance().delegate as AudioRecordServiceProviderImpl).onAudioRecordPause()
        assertTrue(factory.shouldBlockRecording())
        // While blocked, read returns 0 instead of failing. After stop, read returns a negative
        // value.
        assertEquals(0, source.read(buffer, buffer.size))
        (AudioRecordService.getInstance().delegate as AudioRecordServiceProviderImpl).onAudioRecordResume()
        assertFalse(factory.shouldBlockRecording())
        source.stop()
        assertTrue(source.read(buffer, buffer.size) < 0)

        // so does the feature switch
        val toggles = File.createTempFile("apollo", ".json")
        // A toggle file holding the feature key with an empty object makes isFeatureEnabled true,
        // and start then returns false.
        toggles.writeText("{\"${AiFeatureFlags.FEATURE_TOGGLE}\": {}}")
        System.setProperty("apollo.file", toggles.path)
        assertTrue(factory.isFeatureEnabled())
        assertFalse(source.start())
    }

    /**
     * Builds the Bundle that SpeechRecognizer results arrive in, with the candidate texts in the
     * given order under RESULTS_RECOGNITION.
     */
    private fun results(vararg texts: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts))
    }
}
