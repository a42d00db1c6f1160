package zc0

import android.widget.Button
import android.widget.FrameLayout
import android.view.LayoutInflater
import com.kuaidadi.wanxiang.jolt.log.LogLevel
import f00.ToastUtils
import gl0.AppContext
import kv.DialogSettings
import kv.LongPressButtonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric tests of Log formatting through a custom AbstractLogger, of that logger's date
 * pattern, and of a dialog button item, the dialog highlight colour and the short toast.
 * ListLogger stores each write as a level and text pair, so a test can assert on exactly what
 * reached the sink. Log's logger is set and then cleared within one test, and AppContext is
 * initialised before the view and toast calls in the last test.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingAndDialogItemsTest {

    private class ListLogger : AbstractLogger() {
        val lines = ArrayList<Pair<LogLevel, String>>()
        override fun write(level: LogLevel, msg: Any) {
            lines.add(level to msg.toString())
        }
    }

    @Test
    fun formatsArgumentsAndTrailingThrowable() {
        val logger = ListLogger().apply { setTag("T") }
        Log.setLogger(logger)
        // The {} takes 5, and the extra trailing exception is not a placeholder argument: it is
        // appended after the message in angle brackets, after the "T" tag and a space.
        Log.error("x={}", 5, IllegalStateException("boom"))
        val (level, line) = logger.lines.single()
        assertEquals(LogLevel.ERROR, level)
        assertTrue(line, line.startsWith("T x=5 <java.lang.IllegalStateException: boom>"))
        // With no logger set, the next call must reach nothing, so the count stays at the one
        // earlier line.
        Log.setLogger(null)
        Log.info("dropped {}", 1)
        assertEquals(1, logger.lines.size)
    }

    @Test
    fun datePatternChangeTakesEffect() {
        // In this date pattern the quoted 'D' is literal text and yyyy a four-digit year, so the
        // line becomes D, four digits, a space and the message.
        val logger = ListLogger().apply { setShowTime(true); setDatePattern("'D'yyyy") }
        logger.info("m")
        assertTrue(logger.lines.single().second, logger.lines.single().second.matches(Regex("D\\d{4} m")))
    }

    @Test
    fun dialogItemsToastsAndResources() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        val item = LongPressButtonItem().apply { bind("Hold", null) }
        val parent = FrameLayout(app)
        item.createView(LayoutInflater.from(app), parent)
        assertEquals("Hold", (parent.getChildAt(0) as Button).text.toString())
        DialogSettings.getInstance().initContext(app)
        // The hex literal exceeds Int range, so Kotlin makes it a Long; toInt keeps its low 32
        // bits to match the Int colour.
        assertEquals(0xFFFF7F41.toInt(), DialogSettings.getInstance().config.highlightColor)
        ToastUtils.showShortText("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
    }
}
