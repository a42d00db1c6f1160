/*
 * Serves web resource requests from an offline package when one is available, and otherwise hands
 * them to the next interceptor. The request URL is decoded and stripped of its query before the
 * package lookup. On a hit the stream is read fully into a response marked with offline headers.
 * In both cases the request metrics record whether it hit and how long the lookup took.
 */
package pelrelor

import bundlelog.BundleLogger
import com.didichuxing.pkg.download.OfflinePkgMgr
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import mime.MimeTypes
import lorreza.ResourceInterceptor
import webresource.Response2
import webresource.Response2Builder

class PelreLorInterceptor : ResourceInterceptor {

    private val TAG = "PelreLorInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: ResourceInterceptor.Chain): Response2? {
        val request = chain.request()

        val startTime = System.currentTimeMillis()
        var data: InputStream? = null
        val url = request.url?.toString() ?: ""
        // The offline lookup runs only for a non-empty URL once offline support reports it is
        // initialized; otherwise data stays null and the request is passed on.
        if (url.isNotEmpty() && MapSettingCallbacks.isOfflineInit()) {
            var path = URLDecoder.decode(url, "UTF-8")
            // 去掉?后面的内容，因为文件的名字不会包含?后面的内容；没有?时使用原始url
            val index = path.indexOf("?")
            if (index != -1) {
                path = path.substring(0, index)
            } else {
                path = url
            }
            data = OfflinePkgMgr.get().getPkgOffline(path)
            BundleLogger.logWithTag(TAG, "try get Offline bundle path:$path")
        } else {
            BundleLogger.logWithTag(TAG, "url is empty or PelreLor is not init")
        }
        if (data != null) {
            return Response2Builder().run {
                setCharset("UTF-8")
                // The mime type is taken from the full url, query included, not from the stripped
                // path.
                val mimeType = MimeTypes.getMimeType(url)
                BundleLogger.logWithTag(TAG, "request url mimeType is $mimeType")
                setMimeType(mimeType)
                // use closes the offline stream after its bytes are read, even if reading throws.
                setData(data.use { it.readBytes() })
                setStatusCode(1)
                HashMap<String, String>().apply {
                    put("fusion_source", "offline")
                    put("Access-Control-Allow-Origin", "*")
                    setHeaders(this)
                }
                BundleLogger.logWithTag(TAG, "offline bundle hit  $url")
                request.metrics?.isOfflineHit = 1
                request.metrics?.durationMs = System.currentTimeMillis() - startTime
                // Returns the built response straight from intercept, leaving the run block.
                return@intercept build()
            }
        } else {
            request.metrics?.isOfflineHit = 0
            request.metrics?.durationMs = System.currentTimeMillis() - startTime
            // On a miss the unchanged request continues down the chain.
            return chain.proceed(request)
        }
    }
}
