/*
 * Exercises the small utilities on Robolectric's main looper, which advances virtual time through
 * shadowOf. The utilities are delayed actions, background runnables and jobs, and a countdown
 * timer with separate interval ticks. Also covered are duration text and calendar-event parsing
 * from a loosely typed map, along with size text and file helpers. The last group is keyword
 * highlighting and popup placement. Time-dependent steps post to the paused main looper and run
 * only when it is idled, so every timing assertion follows an idle or idleFor call.
 */
package com.didi.sdk.tools.utils

import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ce0.Anchor
import ce0.Placement
import com.didi.sdk.foundation.tools.calendar.CalendarEventParser
import com.didi.sdk.the_one_executors.safeNumLargeThan0
import com.didi.sdk.the_one_executors.toJob
import gl0.AppContext
import l00.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timeformat.DurationFormatter
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UtilToolsTest {

    @Test
    fun delayedActionRunsOnceAndRemoveCancels() {
        var runs = 0
        // The same lambda instance is used both to post and to remove, so removal can find the
        // pending action.
        val action = { runs++; Unit }
        action.postActionDelayed(100)
        // Two posts of the same action within the delay still produce a single run once the time
        // passes.
        action.postActionDelayed(100)
        // Advances virtual time 200 ms, past the 100 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(1, runs)
        action.postActionDelayed(100)
        // Cancelling before the delay elapses leaves runs at 1 even after another 200 ms.
        action.removeAction()
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(1, runs)
        // get() blocks until the background runnable has finished, and only then does let read
        // runs, which must be 7.
        assertEquals(7, Runnable { runs = 7 }.submitBackgroundRunnable()!!.get().let { runs })
        var job = 0
        ({ job++; Unit }).toJob().run()
        assertEquals(1, job)
        // A value of 0 is not above zero, so the supplied fallback 9 is returned.
        assertEquals(9, 0.safeNumLargeThan0(9))
    }

    @Test
    fun countDownTicksEachIntervalThenFinishesAndCancelStops() {
        val events = mutableListOf<String>()
        // 1000 ms in total with a 300 ms interval.
        val timer = object : com.peltelin.driver.util.CountDownTimerBase(1000, 300) {
            override fun onIntervalTick(l: Long) { events += "i$l" }
            override fun onTick(millisUntilFinished: Long) { events += "t$millisUntilFinished" }
            override fun onFinish() { events += "done" }
        }.start()
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        // Interval ticks fire at 1000, 700 and 400 ms remaining. The final 100 ms is shorter than
        // the interval, so it yields a plain onTick, followed by onFinish.
        assertEquals(listOf("i1000", "i700", "i400", "t100", "done"), events)
        events.clear()
        timer.start()
        // idle runs only what is due now, which is the first interval tick at 1000. cancel then
        // stops everything after it, even with 1100 ms more elapsing.
        shadowOf(Looper.getMainLooper()).idle()
        timer.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("i1000"), events)
    }

    @Test
    fun durationAndCalendarEvent() {
        AppContext.init(RuntimeEnvironment.getApplication())
        // 3700 s is 61 full minutes (3660 s) plus 40 s, and a negative input is shown as zero.
        assertEquals("61 min 40 s", DurationFormatter.formatMinutesSeconds(3700))
        assertEquals("0 min 0 s", DurationFormatter.formatMinutesSeconds(-5))
        // Numbers and numeric strings are both accepted. Seconds become milliseconds, so a start
        // of 3600 gives 3,600,000 and a duration of "600" gives an end of 4,200,000. The content
        // is trimmed.
        val ev = CalendarEventParser.parse(mapOf("event_content" to " trip ", "event_start" to 3600,
            "event_duration" to "600", "remember_timestamp" to 3000L, "remember_offset" to 120))!!
        assertEquals(listOf("trip", 3_600_000L, 4_200_000L, 12), listOf(ev.content, ev.startMillis, ev.endMillis, ev.reminderOffsetMinutes))
        // An end earlier than the start yields no event at all.
        assertNull(CalendarEventParser.parse(mapOf("event_content" to "x", "event_start" to 10, "event_end" to 5)))
        assertNull(CalendarEventParser.parse(mapOf("event_content" to "x", "event_start" to 10, "event_end" to 20, "remember_timestamp" to 5, "remember_offset" to 6)))
    }

    @Test
    fun sizesFilesAndUris() {
        // 1536 KB is exactly 1.50MB. 1126 MB is 1.0996 GB and prints as 1.09GB, so the digits are
        // cut rather than rounded. 1500 bytes is 1.46 KB and prints as 1KB.
        assertEquals("1.50MB", CommonUtils.formatSize(1536L * 1024))
        assertEquals("1.09GB", CommonUtils.formatSize(1126L * 1024 * 1024))
        assertEquals("1KB", CommonUtils.formatSize(1500))
        val f = File.createTempFile("iou", ".txt")
        // Eight bytes are written including the surrounding spaces and newline. readTextFile
        // returns the text trimmed, while copyStream reports all 8 bytes.
        assertTrue(IOUtil.File.copyBytesToFile(" hello \n".toByteArray(), f.path))
        assertEquals("hello", IOUtil.readTextFile(f.path))
        val out = ByteArrayOutputStream()
        assertEquals(8, IOUtil.copyStream(f.inputStream(), out))
        assertEquals(f.path, IOUtil.getPathFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(f)))
        // A missing file gives null rather than an exception.
        assertNull(IOUtil.readTextFile(f.path + ".missing"))
        IOUtil.File.deleteMatching(f.parentFile!!.resolve(f.name)) { true }
        assertTrue(!f.exists())
        val dir = createTempDir("fsu")
        // A dangling symbolic link inside the directory must not stop recursive deletion from
        // succeeding.
        java.nio.file.Files.createSymbolicLink(dir.resolve("broken").toPath(), dir.resolve("gone").toPath())
        assertTrue(FileSizeUtils.deleteRecursively(dir))
        assertTrue(!dir.exists())
    }

    @Test
    fun keywordsAndPlacement() {
        // The two characters of "{}" mark where highlighting opens and closes. The braces are
        // removed and "bc" is coloured, so the span covers indices 1 to 3 of "abcd".
        val span = TextUtil.highlightKeywords("a{bc}d", "{}", 0xFFFF0000.toInt())
        assertEquals("abcd", span.toString())
        val fg = span.getSpans(0, span.length, ForegroundColorSpan::class.java).single()
        assertEquals(1 to 3, span.getSpanStart(fg) to span.getSpanEnd(fg))
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, span.getSpanFlags(fg))
        val below = Placement.placeBelow(Anchor(0.5f, 0.5f), 200, 100, 50, 20)
        assertEquals(3.5f, below.y, 0.001f)
        val zeroY = Placement.placeRight(Anchor(0.5f, 0f), 200, 100, 50, 20)
        // With the anchor at y 0, the placed y is exactly 0, checked with zero tolerance.
        assertEquals(0f, zeroY.y, 0f)
    }
}
