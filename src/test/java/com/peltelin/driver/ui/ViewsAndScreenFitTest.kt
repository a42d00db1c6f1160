/*
 * Robolectric checks for several custom views and scaling helpers, each built inside one set-up
 * activity. MoveLayout gets synthetic MotionEvents to separate a tap from a drag and to see a drag
 * settle at the left edge. SpaceItemDecoration is measured in a 3-column grid. ScreenScaleUtil and
 * ViewScaleUtils are checked through the layout params they rewrite, and RideTextView through its
 * truncated text.
 */
package com.peltelin.driver.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.tools.utils.ViewScaleUtils
import com.peltelin.driver.util.StatusBarUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ViewsAndScreenFitTest {

    /**
     * Built through setup, so views can be attached with setContentView.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each event gets down time and event time equal to now, with meta state 0. It is recycled
     * after dispatch to return it to MotionEvent's pool.
     */
    private fun touch(view: MoveLayout, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        MotionEvent.obtain(now, now, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
    }

    @Test
    fun moveLayoutTapClicksAndDragSnapsLeft() {
        val view = MoveLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, 100, 100) })
        // Idling runs the pending layout so the view has its 100x100 size before touches arrive.
        shadowOf(Looper.getMainLooper()).idle()
        var clicks = 0
        view.clickListener = android.view.View.OnClickListener { clicks++ }
        touch(view, MotionEvent.ACTION_DOWN, 10f, 10f)
        // A 2px move between down and up still counts as a tap, and the click listener fires once.
        touch(view, MotionEvent.ACTION_UP, 12f, 12f)
        assertEquals(1, clicks)
        touch(view, MotionEvent.ACTION_DOWN, 10f, 10f)
        // The 200px horizontal drag leaves the view right of the edge when the finger lifts.
        // Within 200 ms of looper time it snaps to x = 0, and no click is counted for the drag.
        touch(view, MotionEvent.ACTION_MOVE, 210f, 60f)
        touch(view, MotionEvent.ACTION_UP, 210f, 60f)
        assertTrue(view.x > 0f)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(0f, view.x, 0.01f)
        assertEquals(1, clicks)
    }

    @Test
    fun gridSpacingGivesEveryColumnTheSameWidth() {
        val list = androidx.recyclerview.widget.RecyclerView(activity)
        list.layoutManager = androidx.recyclerview.widget.GridLayoutManager(activity, 3)
        // In the 300px list, the six 60px columns leave 120px. That is four 30px gaps, so both
        // outer edges get the spacing and every column has the same width.
        list.addItemDecoration(gr.SpaceItemDecoration(3, 30))
        list.adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            override fun getItemCount() = 6
            override fun onCreateViewHolder(p: android.view.ViewGroup, t: Int) =
                object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.view.View(activity)) {}
            override fun onBindViewHolder(h: androidx.recyclerview.widget.RecyclerView.ViewHolder, i: Int) {}
        }
        activity.setContentView(list, android.view.ViewGroup.LayoutParams(300, 600))
        // Measuring and laying out by hand places the children and their decorations without
        // waiting for a frame.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 600)
        val widths = (0 until 6).map { list.getChildAt(it).width }
        assertEquals(listOf(60, 60, 60, 60, 60, 60), widths)
        // only the first row has a top gap
        val rect = android.graphics.Rect()
        // The top gap is the child's top minus its decorated top. That gives 30 for item 0 in the
        // first row and 0 for item 3 in the second.
        val tops = listOf(0, 3).map { list.getDecoratedBoundsWithMargins(list.getChildAt(it), rect); list.getChildAt(it).top - rect.top }
        assertEquals(listOf(30, 0), tops)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun designSizeScalesToScreenAndStrictSubtreeUniformly() {
        // The qualifiers give 360x640dp at xhdpi, which is a 720x1280px screen for computeScales
        // to read.
        com.peltelin.driver.util.ScreenScaleUtil.computeScales()
        val root = FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(1080, 1800) }
        val strict = FrameLayout(activity).apply { tag = "strict_mode" }
        root.addView(strict, FrameLayout.LayoutParams(300, 900))
        val plain = TextView(activity)
        root.addView(plain, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1))
        com.peltelin.driver.util.ScreenScaleUtil.scaleViewTreeDefault(root)
        assertEquals(720f, root.layoutParams.width.toFloat(), 1f)
        assertEquals(1280f, root.layoutParams.height.toFloat(), 1f)
        // 720x1280 is taller than the design ratio: the strict subtree follows the width scale
        assertEquals(600f, strict.layoutParams.height.toFloat(), 1f)
        // The scaler leaves MATCH_PARENT and the 1px height unchanged.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT to 1, plain.layoutParams.width to plain.layoutParams.height)
    }

    @Test
    fun truncatedTextAndScaledViews() {
        val text = RideTextView(activity)
        // Keeps the first 5 characters and appends the suffix, so "abcdefgh" becomes "abcde...".
        // Null text gives an empty string.
        text.setTruncatedText("abcdefgh", 5, "...")
        assertEquals("abcde...", text.text.toString())
        text.setTruncatedText(null, 5, "...")
        assertEquals("", text.text.toString())
        assertEquals(activity.windowManager.defaultDisplay.rotation, ViewScaleUtils.getDisplayRotation(activity))
        val child = TextView(activity)
        child.layoutParams = FrameLayout.LayoutParams(100, 50)
        // The two factors scale width and height separately, so 100x50 becomes 200x150.
        ViewScaleUtils.scaleViewAllParts(child, 2f, 3f)
        assertEquals(200 to 150, child.layoutParams.width to child.layoutParams.height)
        // Asserts nothing; it passes as long as the call does not throw.
        StatusBarUtils.applyStatusBarTextMode(activity, true)
    }
}
