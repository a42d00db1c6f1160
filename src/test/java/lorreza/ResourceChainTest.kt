/*
 * Checks resource loading for hybrid pages. RealChain runs an active cache, a PelreLor interceptor
 * and a counting network stub in list order from index 0, and returns null once it runs past the
 * end of the list. ResourceCacheInterceptor asks the BridgeContext interceptors for GET requests
 * and records hits and misses per URL in FusionRuntimeInfo. FunctionItem objects linked with
 * linkNext hand a prompt on to the next item.
 */
package lorreza

import android.net.Uri
import android.content.Context
import bb.HybridRequestBody
import com.didi.onehybrid.business.function.cache.lorreza.ActiveCacheInterceptor
import com.didi.onehybrid.business.function.cache.lorreza.RealChain
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.HybridRequest
import db.JsPromptResult
import db.WebResponse
import ib.FunctionItem
import kb.Request
import kb.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelrelor.PelreLorInterceptor
import sb.BridgeContext
import ya.HybridView
import java.io.File
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class ResourceChainTest {

    /**
     * Counts how often a request got past both earlier interceptors, so the asserts can show
     * whether the offline file or the cache answered first.
     */
    private var networkCalls = 0
    /**
     * The last link never passes the request on, and it always answers with a 200 "net" body.
     */
    private val network = object : ResourceInterceptor {
        override fun intercept(chain: ResourceInterceptor.Chain): Response? {
            networkCalls++
            return Response("text/plain", "UTF-8", "net".toByteArray(), 200, null)
        }
    }

    /**
     * Each call builds a new chain and a new ActiveCacheInterceptor. The cache hit after the file
     * is deleted therefore shows that cached responses outlive one interceptor instance.
     */
    private fun chain(request: Request) =
        RealChain(listOf(ActiveCacheInterceptor(), PelreLorInterceptor(), network), 0, request)

    @Test
    fun offlineFileThenActiveCacheThenNetworkAndNullPastTheEnd() {
        val context: Context = org.robolectric.RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "pkgdownload/offline/h5.example/app/index.html")
        file.parentFile!!.mkdirs()
        file.writeText("<html/>")
        // The query string is present yet still hits the offline file, so it does not block the
        // lookup.
        val url = Uri.parse("https://h5.example/app/index.html?from=home")

        val first = Request(url, "k1")
        // The offline file answers with a fusion_source header of "offline", a text/html type
        // taken from the .html name, and isOfflineHit set to 1 on the request.
        val offline = chain(first).proceed(first)!!
        assertEquals("<html/>", String(offline.data!!))
        assertEquals("offline", offline.headers!!["fusion_source"])
        assertEquals("text/html", offline.mimeType)
        assertEquals(1, first.metrics!!.isOfflineHit)

        // With the file gone, the same key "k1" must return the very same response object, so it
        // comes from the active cache and the network stub is never reached.
        file.delete()
        val again = Request(url, "k1")
        assertSame(offline, chain(again).proceed(again))
        assertEquals(0, networkCalls)

        // No offline file or cache entry exists for this URL, so the request falls through to the
        // network stub and isOfflineHit stays 0.
        val other = Request(Uri.parse("https://h5.example/app/other.js"), "")
        assertEquals("net", String(chain(other).proceed(other)!!.data!!))
        assertEquals(1, networkCalls)
        assertEquals(0, other.metrics!!.isOfflineHit)
        // Proceeding with no interceptors left gives null instead of an error.
        assertNull(RealChain(emptyList(), 0, other).proceed(other))
    }

    /**
     * Builds a minimal request in which only the method and URL vary.
     */
    private fun request(method: String, url: String) = object : HybridRequest {
        override val method: String? = method
        override val url: Uri? = Uri.parse(url)
        override val headers: Map<String, String>? = emptyMap()
        override val queryParams: Map<String, String>? = null
        override val body: HybridRequestBody? = null
        override val payload: Any? = null
        override val cacheKey: String? = null
        override val isCacheable = true
        override val isSecure = true
        override val isRetryable = false
    }

    @Test
    fun webClientAnswersFromTheContextInterceptorsAndCountsEachMissOnce() {
        val answer = object : WebResponse {
            override val customData: Any? = null
            override val data: InputStream? = null
            override val encoding: String? = null
            override val headers: Map<String, String>? = null
            override val mimeType: String? = "text/css"
            override val reasonPhrase: String? = null
            override val statusCode = 200
            override fun setStatus(statusCode: Int, reasonPhrase: String) {}
            override fun setData(data: InputStream?) {}
            override fun setHeaders(headers: Map<String, String>?) {}
            override fun setMimeType(mimeType: String?) {}
            override fun setEncoding(encoding: String?) {}
        }
        // The chain-style intercept declines everything, so any answer has to come from the
        // view-based overload, and that overload answers only .css URLs.
        val cssOnly = object : ResourceInterceptor {
            override fun intercept(chain: ResourceInterceptor.Chain): Response? = null
            override fun intercept(view: HybridView?, request: db.ResourceRequest?) =
                if (request?.url.toString().endsWith(".css")) answer else null
        }
        val info = FusionRuntimeInfo()
        val client = ResourceCacheInterceptor(BridgeContext(listOf(cssOnly)), info)
        // Lowercase "get" is still served, so the method check ignores case.
        assertSame(answer, client.shouldInterceptRequest(null, request("get", "https://h5.example/a.css")))
        assertNull(client.shouldInterceptRequest(null, request("GET", "https://h5.example/a.png")))
        // A POST gets null and is recorded as a miss, which is why a.css appears once in both the
        // hits map and the misses map.
        assertNull(client.shouldInterceptRequest(null, request("POST", "https://h5.example/a.css")))
        assertEquals(mapOf("https://h5.example/a.css" to 1), info.hits)
        assertEquals(mapOf("https://h5.example/a.png" to 1, "https://h5.example/a.css" to 1), info.misses)
    }

    @Test
    fun functionItemsPassOnUntilOneAnswers() {
        val last = object : FunctionItem() {
            override fun onJsPrompt(view: HybridView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean = false
        }
        val first = object : FunctionItem() {}
        val prompt = object : JsPromptResult {
            override fun confirm(result: String?) {}
            override fun confirm() {}
            override fun cancel() {}
        }
        // With nothing linked, the default onJsPrompt returns true.
        assertEquals(true, first.onJsPrompt(null, "u", "m", null, prompt))
        first.linkNext(last)
        // Once linked, first hands the prompt to last and returns last's false.
        assertEquals(false, first.onJsPrompt(null, "u", "m", null, prompt))
        assertNull(first.shouldInterceptUrl(null, "u"))
    }
}
