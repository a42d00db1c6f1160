/*
 * Helpers for the hybrid web layer: a cache key built from a URL with the query dropped only for
 * HTML, an Omega event sender that logs first, a user-agent appender that skips duplicates, and a
 * detach routine that removes a view from its parent and rebinds a MutableContextWrapper to the
 * application context.
 */
package cylaza

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import hybridlog.HybridLogger
import hybridview.HybridWebView
import java.net.URLDecoder
import mime.MimeTypes as MimeTypeUtil

/**
 * 计算url的md5 key
 * 如果是html，先去掉query参数再计算
 */
fun String.getMD5Key(): String {
    //region 去掉query 参数

    var newUrl = this
    // Returned as the key whenever UrlKeyUtil.getKey yields null.
    val noQueryUrl = ""
    var mimeType: String? = ""
    try {
        // 先判断一下 mime ， mimeType 如果不是 text/html,则保持原来的url
        mimeType = MimeTypeUtil.getMimeType(newUrl) ?: ""
        // Only HTML loses its query, so page.html?a=1 and page.html?a=2 share one key, while other
        // resources keep a distinct key per query.
        if (mimeType == "text/html") {
            // content-type ,是 text/html ,进一步处理
            val decodeUrl = URLDecoder.decode(newUrl, "UTF-8")

            // 去掉原始url中的Query部分，以第一个问号为准
            val scanUrlEndIndex = decodeUrl.indexOf("?")
            // Without a '?' newUrl stays the original, undecoded string; with one, decoding runs
            // before the cut, so an encoded %3F also becomes the split point.
            if (scanUrlEndIndex != -1) {
                newUrl = decodeUrl.substring(0, scanUrlEndIndex)
                // 去掉 query 参数
                HybridLogger.logError("remove query .... ,mime =$mimeType ,url =$newUrl")
            }
        }
    } catch (throwable: Throwable) {
        // A failed lookup or decode is swallowed, and the key is built from whatever newUrl holds
        // at that point.
        throwable.printStackTrace()
    }
    //endRegion

    // 进行md5加密
    val keyKey = UrlKeyUtil.getKey(newUrl)
    return keyKey ?: noQueryUrl
}

/**
 * Omega 数据上传
 */
fun trackOmegaEvent(eventId: String, attrs: Map<String, Any>) {
    HybridLogger.logError("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}

/**
 * 添加UserAgent信息
 * 避免UserAgent重复添加
 */
fun HybridWebView.appendUA(ua: String) {
    val webSettings = this.webSettings
    val userAgent = webSettings.userAgentString
    // This is a plain substring test, so a ua found anywhere in the current string is not added
    // again.
    if (userAgent.contains(ua)) {
        HybridLogger.logError("append UserAgent is already exist")
        return
    }
    val afterUserAgent = "$userAgent $ua"
    HybridLogger.logError("append UserAgent before：$userAgent \n  after：$afterUserAgent")
    webSettings.userAgentString = afterUserAgent
}

/**
 * 移除父布局
 */
fun View.removeFormParent(): Boolean {
    try {
        if (parent == null) return true
        // A parent that is not a ViewGroup is left attached, but the method still goes on to the
        // context step and can return true.
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }

        if (context == null) return false
        if (context is MutableContextWrapper) {
            (getContext() as MutableContextWrapper).setBaseContext(FusionEngine.getAppContext())
        }
    } catch (e: Throwable) {
        HybridLogger.logError("removeFormParent is fail ${e.message}")
        e.printStackTrace()
        return false
    }
    return true
}
