/*
 * Combines each per-instance setting object with the global FusionEngine config. Depending on the
 * query, it asks the engine first and then lets the local setting add to or change the answer, or
 * it prefers the local setting and falls back to the engine. Bridge listeners and hook URL
 * fragments are gathered once in init. The interceptor list, the MIME set and the offline
 * interceptor are built on first request and reused after that. getCacheMimeTypes relies on
 * isMimeTypeCached to fill the MIME cache before returning it.
 */
package setting

import android.content.Context
import com.didi.onehybrid.BridgeInvokeListener
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import config.RemoteConfig
import ic.FusionLog
import lorreza.ResourceInterceptor
import com.didi.onehybrid.container.FusionWebView
import org.json.JSONObject

/**
 * Combines the given settings with the engine's defaults. A setting that is not given falls back to the engine.
 */
class FusionSettingSupervisor(private val resourceSetting: ResourceSetting?,
                              private val fusionBusinessSetting: FusionBusinessSetting?,
                              private val pelreLorSetting: PelreLorSetting?,
                              private val bridgeSetting: BridgeSetting?) {
    private val TAG = "FusionSettingSupervisor"

    companion object {
        /**
         * This shared companion set is never changed, because isMimeTypeCached extends a copy made
         * with toMutableSet, so extra types from one instance cannot reach another.
         */
        private val defaultMimeType = mutableSetOf("application/javascript", "application/ecmascript",
                "application/x-ecmascript", "application/x-javascript", "text/ecmascript",
                "text/javascript", "text/javascript1.0", "text/javascript1.1", "text/javascript1.2",
                "text/javascript1.3", "text/javascript1.4", "text/javascript1.5", "text/jscript",
                "text/livescript", "text/x-ecmascript", "text/x-javascript", "image/gif",
                "image/jpeg", "image/png", "image/bmp", "image/webp", "image/tiff",
                "image/vnd.microsoft.icon", "image/x-icon", "text/css", "application/octet-stream")
    }

    private val mHookUrlList = mutableListOf<String>()
    private val bridgeInvokes = mutableListOf<BridgeInvokeListener>()

    init {
        // The engine's listener is added before the local one, so invokeBridge and
        // dispatchInvokeMessage call the engine listener first.
        bridgeInvokes.add(FusionEngine.getConfig().getBridgeSetting())
        if (bridgeSetting != null) {
            bridgeInvokes.add(bridgeSetting)
        }

        // The value is a comma-separated list, so "a.com,b.com" gives two fragments for isHookUrl;
        // an empty value leaves the list empty.
        val hookUrlStr = RemoteConfig.getValue("fusion_url_protocol_hook",
                "whitelist_android", "") as String
        if (hookUrlStr.isNotEmpty()) {
            mHookUrlList.addAll(hookUrlStr.split(","))
        }
    }

    private val mInterceptor = mutableListOf<ResourceInterceptor>()

    fun getInterceptors(): List<ResourceInterceptor> {
        // The list is filled only while it is empty. If both settings return null, it stays empty
        // and both lookups repeat on every call. The contains checks keep an interceptor that both
        // settings return from being added twice.
        if (mInterceptor.isEmpty()) {
            FusionEngine.getConfig().getResourceSetting().getInterceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }

            resourceSetting?.getInterceptor()?.let {
                if (!mInterceptor.contains(it)) {
                    mInterceptor.add(it)
                }
            }
        }

        // The mutable backing list itself is returned, typed as a read-only List.
        return mInterceptor
    }

    private var cacheMimeType = setOf<String>()

    // Makes sure the cache is built before handing it out.
    fun getCacheMimeTypes(): Set<String> {
        // The call is made only for its side effect of building the cache, and its Boolean result
        // is ignored.
        isMimeTypeCached("mimeType: String")
        return cacheMimeType
    }

    fun isMimeTypeCached(mimeType: String): Boolean {
        // An empty set means the cache has not been built. The 26 defaults are always included, so
        // after the first build the set is never empty and it is not rebuilt.
        if (cacheMimeType.isEmpty()) {
            val newSet = mutableSetOf<String>()
            newSet.addAll(FusionEngine.getConfig().getResourceSetting()
                    .getCustomMimeTypes())
            resourceSetting?.getCustomMimeTypes()?.let {
                newSet.addAll(it)
            }

            // The extra types are added to a copy of the default set.
            val newMimeTypes = defaultMimeType.toMutableSet()
            newMimeTypes.addAll(FusionEngine.getConfig().getResourceSetting()
                    .getExtraMimeTypes())
            resourceSetting?.getExtraMimeTypes()?.let {
                newMimeTypes.addAll(it)
            }

            // The result is the union of defaults, extras and custom types. With engine custom
            // types {"font/woff"} and a local extra type "text/html", the set holds the 26
            // defaults plus those 2.
            cacheMimeType = newMimeTypes + newSet
        }


        // This is an exact, case-sensitive string match.
        return cacheMimeType.contains(mimeType)
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    fun invokeBridge(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.onBridgeInvoke(invokeMessage)
        }
    }

    fun shouldInterceptUrl(context: Context, url: String): Boolean {
        var ret = false
        // Both answers are always computed and ORed, so a true from the engine cannot be
        // overridden by the local setting.
        ret = ret.or(FusionEngine.getConfig().getFusionBusinessSetting().shouldInterceptUrl(context, url))
        ret = ret.or(fusionBusinessSetting?.shouldInterceptUrl(context, url) ?: false)

        return ret
    }

    fun dispatchInvokeMessage(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.onDispatchInvokeMessage(invokeMessage)
        }
    }

    fun getAppId(): String {
        return FusionEngine.getConfig().getPelreLorSetting().getAppId()
    }

    fun shouldInterceptView(view: FusionWebView?, url: String?): Boolean {
        val defaultResult = FusionEngine.getConfig().getResourceSetting().shouldIntercept(view, url)
        // The engine's answer is computed even when it is not used, because any local setting's
        // answer takes precedence.
        return resourceSetting?.shouldIntercept(view, url) ?: defaultResult
    }

    fun getHeaders(): Map<String, String> {
        // Local headers are put into the map the engine returns, and a shared key takes the local
        // value.
        var ret = FusionEngine.getConfig().getFusionBusinessSetting().getHeaders()
        fusionBusinessSetting?.let {
            val headers: Map<String, String>? = it.getHeaders()
            if (headers != null) {
                ret.putAll(headers)
            }
        }
        return ret
    }

    fun getOfflineOpen(): Boolean {
        return mOfflineOpen
    }

    fun setOfflineOpen(open: Boolean) {
        mOfflineOpen = open
    }


    fun getUserAgent(): String {
        // A local suffix is appended after a space, so "Base" with "App/1" gives "Base App/1".
        var userAgent = FusionEngine.getConfig().getFusionBusinessSetting().getUserAgent()
        fusionBusinessSetting?.let {
            var userAgentPost = it.getUserAgent()
            if (userAgentPost != null) {
                userAgent += " $userAgentPost"
            }
        }
        return userAgent
    }


    fun getVersionCode(): Int {
        return FusionEngine.getConfig().getPelreLorSetting().getVersionCode()
    }

    fun getAppName(): String {
        return FusionEngine.getConfig().getPelreLorSetting().getAppName()
    }

    fun getSdkVersion(): String {
        return FusionEngine.getConfig().getPelreLorSetting().getSdkVersion()
    }

    fun resolveUrl(url: String): String {
        // Resolution is chained: the local setting receives the engine's output, and a null from
        // it keeps the engine's URL.
        var resolvedUrl = FusionEngine.getConfig().getFusionBusinessSetting().resolveUrl(url)
        fusionBusinessSetting?.let {
            val fusionBusinessResolvedUrl = it.resolveUrl(resolvedUrl)
            if (fusionBusinessResolvedUrl != null) {
                resolvedUrl = fusionBusinessResolvedUrl
            }
        }
        return resolvedUrl
    }

    fun isOfflineUrl(url: String): Boolean {
        return pelreLorSetting?.isOfflineUrl(url)
                ?: FusionEngine.getConfig().getPelreLorSetting().isOfflineUrl(url)
    }

    private var mOfflineInterceptor: ResourceInterceptor? = null

    fun getOfflineInterceptor(): ResourceInterceptor? {
        if (mOfflineInterceptor == null) {
            // The result is cached only once it is non-null. If both sources return null, each
            // call queries them again and logs null.
            mOfflineInterceptor = pelreLorSetting?.getOfflineInterceptor() ?: FusionEngine.getConfig().getPelreLorSetting().getOfflineInterceptor()
        }

        FusionLog.logWithTag(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    fun isResourceEnabled(): Boolean {
        // The local setting decides when present, and otherwise the engine decides.
        return resourceSetting?.isInterceptEnabled() ?: FusionEngine.getConfig().getResourceSetting().isInterceptEnabled()
    }

    private var mOfflineOpen = false
    var closeInterceptRemind = false
    /**
     * The URL matches if it contains any configured fragment as a substring. A null URL or an
     * empty list gives false.
     */
    fun isHookUrl(url: String?): Boolean {
        mHookUrlList.forEach {
            if (url != null && url.contains(it)) {
                return true
            }
        }
        return false
    }
}
