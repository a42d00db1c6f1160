/*
 * Checks three driver utilities under Robolectric: an SMS observer that reads a fake content
 * provider and reports each new message once, a helper that turns brace-marked text into coloured
 * spans, and image tagging together with executor config storage. The SMS test shares the static
 * messages list with FakeSms, which Robolectric instantiates itself, so that list is the only
 * channel between the test and the provider. AppContext is initialised and the provider registered
 * before the observer starts.
 */
package com.peltelin.driver.util

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import common.ImageTagger
import executors.ExecutorConfigStore
import gl0.AppContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import x4.SpanTextUtil

@RunWith(RobolectricTestRunner::class)
class SmsAndSpansTest {

    /**
     * Serves the messages list as an SMS cursor and ignores projection, selection and sort. Rows
     * come in list order and dates fall as the index rises, so index 0 is the newest: with two
     * messages, row 0 gets date 1002 and row 1 gets 1001.
     */
    class FakeSms : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id", "date", "address", "body")).apply {
                messages.forEachIndexed { i, body -> addRow(arrayOf(i, 1000L + messages.size - i, "10086", body)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Held in the companion so the test and the provider instance created by Robolectric see
         * the same list.
         */
        val messages = ArrayList<String>()
    }

    @Test
    fun newSmsReportedOnce() {
        AppContext.init(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(FakeSms::class.java, "sms")
        messages.clear(); messages.add("old")
        val seen = ArrayList<String>()
        val observer = SmsObserver()
        observer.start { seen.add(it.getString(it.getColumnIndexOrThrow("body"))) }
        // The first check sees only the message already present, so nothing is reported for it.
        observer.checkNewSms()
        assertTrue(seen.isEmpty())
        // Inserted at index 0 so it carries the newest date; the two checks after it must yield
        // one report, not two.
        messages.add(0, "code 1234")
        observer.checkNewSms()
        observer.checkNewSms()
        assertEquals(listOf("code 1234"), seen)
        observer.unregister()
    }

    @Test
    fun tagsColouredAndBracesDropped() {
        val app = RuntimeEnvironment.getApplication()
        val tv = TextView(app)
        // Braces mark the coloured range and are removed: in "a{bc}d" the span covers b and c,
        // which are positions 1 to 3 of "abcd".
        SpanTextUtil.setTextWithTags(tv, "a{bc}d", 0xFF00FF00.toInt())
        val text = tv.text as Spanned
        assertEquals("abcd", text.toString())
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(1 to 3, text.getSpanStart(span) to text.getSpanEnd(span))
        // Empty input gives empty text rather than an error.
        assertEquals("", SpanTextUtil.applyColorTags("", 0).toString())
    }

    @Test
    fun jpegNoteAndExecutorDefaults() {
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2)
        // The input starts with the JPEG start-of-image marker FF D8. The note {"si":"s1"} is 11
        // bytes, so the result is 4 + 4 + 11 = 19 bytes.
        val tagged = ImageTagger.addSessionInfo(RuntimeEnvironment.getApplication(), jpeg, "s1")
        val note = """{"si":"s1"}""".toByteArray()
        assertEquals(jpeg.size + 4 + note.size, tagged.size)
        // The note sits at offset 6, after the two marker bytes and four inserted header bytes;
        // the original bytes after the marker stay at the end.
        assertArrayEquals(note, tagged.copyOfRange(6, 6 + note.size))
        assertArrayEquals(byteArrayOf(1, 2), tagged.copyOfRange(tagged.size - 2, tagged.size))
        val notJpeg = byteArrayOf(1, 2, 3)
        // Input without the marker comes back as the same array, even with a null context.
        assertTrue(ImageTagger.addSessionInfo(null, notJpeg, "s") === notJpeg)
        val app = RuntimeEnvironment.getApplication()
        // Reading back after this save yields the default config.
        ExecutorConfigStore.saveConfigToSp(app)
        assertEquals(ExecutorConfigStore.defaultConfig(), ExecutorConfigStore.getConfigFromSp(app))
        val toggles = java.io.File.createTempFile("apollo", ".json")
        toggles.writeText("""{"the_one_executors_config": {"ioMaxSize": 64}}""")
        // getApolloConfig reads the file named by this system property. ioMaxSize comes from the
        // file, while trace, absent there, still reads true. The property is cleared in finally so
        // later tests don't pick up the temp file.
        System.setProperty("apollo.file", toggles.path)
        try {
            val config = ExecutorConfigStore.getApolloConfig()
            assertEquals(64 to true, config.ioMaxSize to config.trace)
        } finally {
            System.clearProperty("apollo.file")
        }
    }
}
