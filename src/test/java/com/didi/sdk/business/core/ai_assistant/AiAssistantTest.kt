/*
 * Tests three parts of the AI assistant. switchAssistant posts the session and dialogue ids as a
 * form body to a local MockWebServer. AIAssistantTtsController joins streamed text deltas into one
 * TtsManager stream task, which finishes on finishStreamTts and ignores text that arrives after
 * stop. messageKey and toRenderPayload choose keys and render payloads. Because TtsManager is a
 * singleton that may hold tasks from earlier tests, the TTS test finds its task id by scanning
 * upward.
 */
package com.didi.sdk.business.core.ai_assistant

import android.os.Looper
import com.didi.sdk.business.api.TtsManager
import com.didi.sdk.business.core.ai_assistant.model.AiElement
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.tts.AIAssistantTtsController
import com.didi.sdk.business.core.ai_assistant.view.messageKey
import com.didi.sdk.business.core.ai_assistant.view.toRenderPayload
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import mh.AiSessionApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** AI assistant: ids reach the agent API; streamed text deltas become one TTS stream. */
@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {

    @Test
    fun switchAssistantSendsIdsToDriverHost() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        server.start()
        try {
            NetRequestManager.setBaseUrl(server.url("/").toString())
            // CompletableFuture bridges the asynchronous callback. Both the success and error
            // branches complete it, using -9 when the response is null, so get either returns an
            // errno or throws TimeoutException after five seconds.
            val reply = CompletableFuture<Int>()
            AiSessionApi.switchAssistant("{}", "s1", "d1", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(reqId: String?, response: BaseNetResponse?) {
                    reply.complete(response?.errno ?: -9)
                }

                override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
                    reply.complete(response?.errno ?: -9)
                }
            })
            // errno 0 comes from the single queued body, which shows that the response branch
            // received a parsed reply.
            assertEquals(0, reply.get(5, TimeUnit.SECONDS))
            val request = server.takeRequest()
            val body = request.body.readUtf8()
            assertEquals("/dAssistantSwitch/index", request.path)
            // The ids travel in the request body, not the path, so they are read with readUtf8.
            assertTrue(body, body.contains("session_id=s1") && body.contains("dialogue_id=d1"))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun streamedDeltasMakeOneTtsStream() {
        val playing = mutableListOf<Boolean>()
        // The lambda records each playing-state change reported by the controller; this test does
        // not assert those values.
        val tts = AIAssistantTtsController { playing.add(it) }
        tts.onStreamText("Turn ", "s1")
        tts.onStreamText("left ", "s1")
        tts.onStreamText("now", "s1")
        tts.finishStreamTts()
        val manager = TtsManager.getInstance()
        var taskId = 1
        // Starting at 1, the loop steps while the next id still has stream text, so it stops on
        // the last consecutive id with text, which is the stream just created.
        while (manager.getStreamText(taskId + 1) != null) taskId++
        // deltas wait until the stream has started playing, then go out with the finish
        assertEquals("Turn left now", manager.getStreamText(taskId))
        assertEquals(TtsManager.State.FINISHED, manager.getState(taskId))
        tts.stop()
        // After stop, a new delta does not change the finished task's text.
        tts.onStreamText("ignored", "s1")
        assertEquals("Turn left now", manager.getStreamText(taskId))
        // Sleeping briefly and then idling the main looper runs whatever the controller posted
        // there before the test ends.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun renderKeysAndPayloads() {
        // A localPath gives the key "local:" followed by the path. A message with no fields set
        // falls back to "fallback:" followed by the index, here 3.
        assertEquals("local:/a.wav", AiMessage(localPath = "/a.wav", boxId = "b").messageKey(3))
        assertEquals("fallback:3", AiMessage().messageKey(3))
        assertEquals("hi", AiElement("text", "hi").toRenderPayload("k")?.text)
        // The same text under type "image" gives no payload; only the text element renders.
        assertNull(AiElement("image", "hi").toRenderPayload("k"))
    }
}
