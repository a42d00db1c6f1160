/*
 * Checks two helpers for the hybrid web view: cache keys built by getMD5Key and the adding of a
 * user-agent part. For an html page the query is expected not to change the key, which then equals
 * UrlKeyUtil's key for the bare page. Other resources keep the query in their key.
 */
package cylaza

import hybridview.HybridWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridExtensionsTest {
    @Test
    fun htmlKeysIgnoreTheQueryOtherResourcesKeepIt() {
        val page = "https://h5.example/app/index.html"
        assertEquals(UrlKeyUtil.getKey(page), "$page?a=1".getMD5Key())
        assertEquals("$page?a=1".getMD5Key(), "$page?a=2".getMD5Key())
        assertNotEquals("https://h5.example/app.js?v=1".getMD5Key(), "https://h5.example/app.js?v=2".getMD5Key())
    }

    @Test
    fun userAgentPartIsAddedOnce() {
        val view = HybridWebView(RuntimeEnvironment.getApplication())
        view.webSettings.userAgentString = "Base"
        // Appending the same part twice is expected to add it once, separated from the base by a
        // space.
        view.appendUA("App/1")
        view.appendUA("App/1")
        assertEquals("Base App/1", view.webSettings.userAgentString)
    }
}
