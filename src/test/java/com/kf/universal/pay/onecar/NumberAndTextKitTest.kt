/*
 * Checks, at xhdpi density, that dp and sp values become pixels by rounding half up and that
 * formatNumber shifts each digit down by one, with 0 wrapping to 9. formatNumber throws
 * NumberFormatException for blank input or input that starts with a letter. It also checks the
 * TextView helpers: they hide the view, make it invisible, fall back to a default text, or leave
 * it alone when the text is blank or null.
 */
package com.kf.universal.pay.onecar

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.kf.universal.pay.onecar.util.dpToPx
import com.kf.universal.pay.onecar.util.formatNumber
import com.kf.universal.pay.onecar.util.setTextIfNotEmpty
import com.kf.universal.pay.onecar.util.setTextOrDefault
import com.kf.universal.pay.onecar.util.setTextOrHide
import com.kf.universal.pay.onecar.util.setTextOrInvisible
import com.kf.universal.pay.onecar.util.spToPx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class NumberAndTextKitTest {

    @Test
    fun dpAndSpRoundToPixelsAndNumbersMapDigits() {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds half up: at density 2.0, 3 dp gives (6 + 0.5)
        // truncated to 6.
        assertEquals((3 * metrics.density + 0.5f).toInt(), 3.dpToPx())
        assertEquals((7 * metrics.scaledDensity + 0.5f).toInt(), 7.spToPx())
        assertEquals("9.0", formatNumber("0.1"))
        assertEquals("019", formatNumber("120"))
        // A trailing part after the point that is not a number is dropped here, leaving only the
        // shifted leading digit.
        assertEquals("4", formatNumber("5.x"))
        for (bad in listOf("", " ", "x1")) {
            try {
                formatNumber(bad)
                // This is reached only when formatNumber accepted the input; the AssertionError
                // names that input and escapes, because the catch below takes only
                // NumberFormatException.
                throw AssertionError(bad)
            } catch (expected: NumberFormatException) {
            }
        }
    }

    @Test
    fun blankTextHidesDefaultsOrLeavesTheView() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        // A string of spaces counts as empty, so the call returns false and sets the view to GONE.
        assertFalse(tv.setTextOrHide(" "))
        assertEquals(View.GONE, tv.visibility)
        // The lambda receives the view and the text and sets the text itself; its true return
        // becomes the result, and the view is made VISIBLE again.
        assertTrue(tv.setTextOrHide("a") { v, s -> v.text = "<$s>"; true })
        assertEquals("<a>", tv.text.toString())
        assertEquals(View.VISIBLE, tv.visibility)

        tv.setTextOrDefault(null, "def")
        assertEquals("def", tv.text.toString())
        // Empty text only changes visibility to INVISIBLE; the earlier "def" stays.
        tv.setTextOrInvisible("")
        assertEquals(View.INVISIBLE, tv.visibility)
        assertEquals("def", tv.text.toString())
        assertFalse(tv.setTextIfNotEmpty(""))
        assertEquals("def", tv.text.toString())
        assertTrue(tv.setTextIfNotEmpty("b"))
        assertEquals("b", tv.text.toString())
        // A null receiver returns false instead of throwing.
        assertFalse((null as TextView?).setTextOrHide("x"))
    }
}
