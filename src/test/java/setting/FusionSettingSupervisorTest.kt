/*
 * Checks how FusionSettingSupervisor merges a caller's resource and business settings:
 * interceptors, user agent, headers and URL resolution come from them, and cached MIME types
 * include the custom types plus this supervisor's own extra types. Two helpers build a
 * ResourceSetting with a chosen interceptor and extra types, and a fixed business setting. A
 * second supervisor, built without extras or business setting, shows one instance's extra types
 * stay out of another and defaults still apply.
 */
package setting

import android.content.Context
import com.didi.onehybrid.container.FusionWebView
import kb.Response
import lorreza.ResourceInterceptor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FusionSettingSupervisorTest {

    /**
     * Every setting built here intercepts everything and lists text/html as custom; only the
     * interceptor and extra types vary.
     */
    private fun resources(interceptor: ResourceInterceptor?, extra: List<String>) = object : ResourceSetting {
        override fun getInterceptor() = interceptor
        override fun getCustomMimeTypes() = listOf("text/html")
        override fun getExtraMimeTypes() = extra
        override fun shouldIntercept(view: FusionWebView?, url: String?) = true
        override fun isInterceptEnabled() = true
    }

    private val business = object : FusionBusinessSetting {
        override fun reportPerformance(url: String?, performance: JSONObject?) {}
        override fun shouldInterceptUrl(context: Context?, url: String?) = false
        override fun getHeaders(): Map<String, String> = mapOf("X-App" to "driver")
        override fun getUserAgent() = "App/1"
        // Returning null makes the supervisor keep the URL it was given, as the resolveUrl check
        // shows.
        override fun resolveUrl(url: String?) = null
    }

    @Test
    fun callerSettingsJoinTheEnginesAndExtraMimeTypesStayWithTheirSupervisor() {
        val interceptor = object : ResourceInterceptor {
            override fun intercept(chain: ResourceInterceptor.Chain): Response? = null
        }
        val first = FusionSettingSupervisor(resources(interceptor, listOf("font/woff2")), business, null, null)
        assertEquals(listOf(interceptor), first.getInterceptors())
        // The caller's user agent follows the Fusion prefix after one space; with no business
        // setting the prefix stands alone.
        assertEquals("Fusion App/1", first.getUserAgent())
        assertEquals("driver", first.getHeaders()["X-App"])
        assertEquals("https://h5.example/a", first.resolveUrl("https://h5.example/a"))
        assertTrue(first.isMimeTypeCached("font/woff2"))
        assertTrue(first.isMimeTypeCached("text/html"))

        val second = FusionSettingSupervisor(resources(null, emptyList()), null, null, null)
        assertFalse(second.isMimeTypeCached("font/woff2"))
        // image/png is cached without being listed in either setting, so some types are cached by
        // default.
        assertTrue(second.isMimeTypeCached("image/png"))
        assertEquals("Fusion", second.getUserAgent())
    }
}
