/*
 * Checks a CommonPopWindow subclass. setTipsText runs the text through formatText into the
 * inflated layout. showPopWindow shows an unfocusable popup and returns the same window while it
 * is showing. After dismissIfShowing, the next show builds a new window.
 */
package com.kf.universal.pay.onecar

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.kf.universal.pay.onecar.widget.CommonPopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonPopWindowTest {

    /**
     * Supplies the tips layout, an offset of the anchor's height down and 4 sideways,
     * square-bracket text formatting, and outside touch.
     */
    private class TipsWindow(context: Context) : CommonPopWindow(context) {
        override fun getYOffset(anchor: View) = anchor.height
        override fun getXOffset(anchor: View) = 4
        override fun getLayoutId() = R.layout.pay_tips_pop_window
        override fun formatText(text: String): CharSequence = "[$text]"
        override fun isOutsideTouchable() = true
    }

    @Test
    fun showsAnUnfocusablePopupBelowTheAnchorUntilDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val tips = TipsWindow(activity)
        tips.setTipsText("pay")
        assertEquals("[pay]", tips.mView.findViewById<TextView>(R.id.pay_tips_text).text.toString())

        val popup = tips.showPopWindow(anchor)
        assertTrue(popup.isShowing)
        assertFalse(popup.isFocusable)
        assertTrue(popup.isOutsideTouchable)
        // Showing again while shown returns the existing window, not a second one.
        assertSame(popup, tips.showPopWindow(anchor))

        tips.dismissIfShowing()
        assertFalse(popup.isShowing)
        assertNotSame(popup, tips.showPopWindow(anchor))
    }
}
