/*
 * Checks NavUtils deep-link handling. After registerCallbacks and parseIntent with a rebound link,
 * a resumed activity gets a back view from the StyleProvider's layout, and clicking it opens
 * backUrl in the given package. The singleton is reset to null after each test so registrations
 * and parsed links do not carry over.
 */
package com.peltelin.driver.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.peltelin.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavBackTest {
    /**
     * Every style maps to a platform layout whose root is a TextView, so findNavText only needs to
     * cast it.
     */
    private val provider = object : NavUtils.StyleProvider {
        override fun getLayoutId(style: Int) = android.R.layout.simple_list_item_1
        override fun findNavText(style: Int, navLayout: View) = navLayout as TextView
    }

    @After
    fun clear() {
        NavUtils.instance = null
    }

    /**
     * Registration and link parsing happen before the activity is built, so the registered
     * callbacks see it with the link already parsed.
     */
    private fun resumed(link: String): Activity {
        NavUtils.getInstance().registerCallbacks(RuntimeEnvironment.getApplication(), provider)
        NavUtils.getInstance().parseIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun reboundLinkShowsBackViewThatOpensBackUrl() {
        val activity = resumed("driver://rebound?backUrl=app%3A%2F%2Fhome&backText=Back&packageName=com.x&style=1")
        val back = activity.findViewById<TextView>(R.id.nav_back_layout)
        assertEquals("Back", back.text.toString())
        back.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "app://home", "com.x"), listOf(opened.action, opened.dataString, opened.`package`))
    }

    @Test
    fun linkWithoutBackTextOrOtherHostAddsNothing() {
        // No back view appears when backText is missing, or when the host is something other than
        // rebound.
        assertNull(resumed("driver://rebound?backUrl=app%3A%2F%2Fhome&packageName=com.x&style=1").findViewById(R.id.nav_back_layout))
        assertNull(resumed("driver://other?backUrl=a&backText=Back&style=1").findViewById(R.id.nav_back_layout))
    }
}
