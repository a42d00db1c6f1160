/*
 * Calls the hybrid JS handler on a WebView held by a minimal container and reads back the script
 * it evaluates for the page. The answers arrive after asynchronous work, so the test polls the
 * shadow WebView's last evaluated script while idling the main looper.
 */
package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JsCallHandlerTest {

    /**
     * Tries up to 100 times, 20 ms apart (about 2 seconds), idling the main looper each round so
     * posted callbacks run. Returns the first script seen, or null on timeout.
     */
    private fun lastJs(view: WebView): String? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(view).lastEvaluatedJavascript?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun savedImageAndShareAnswersGoBackToThePageCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebView(activity)
        val handler = JsCallHandler(object : HybridContainer {
            override fun getActivity() = activity
            override fun getWebView() = view
        })
        // The save answer must call onSaved with errno 0 and a path to a file of length 3.
        handler.saveImage("{\"image\":\"data:image/jpeg;base64,AQID\"}", "onSaved")
        val js = lastJs(view)!!
        assertTrue(js, js.startsWith("javascript:onSaved({"))
        val result = JSONObject(js.removePrefix("javascript:onSaved(").removeSuffix(");"))
        assertEquals(0, result.getInt("errno"))
        assertEquals(3L, File(result.getString("path")).length())

        handler.callWXShare("{\"title\":\"Trip\",\"url\":\"https://h5.example/t\"}", "onShared")
        // Waits for a script naming onShared, because the last script still holds the onSaved call
        // until the share answer lands. The share is expected to answer errno 1 here.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(view).lastEvaluatedJavascript?.contains("onShared") == true) break
            Thread.sleep(20)
        }
        assertEquals("javascript:onShared({\"errno\":1});", shadowOf(view).lastEvaluatedJavascript)
    }
}
