/*
 * Builds a Tracker tagged with module and page details, then reports start and result events
 * through it. Each reported event carries the download config's xenv value as o_xenv. buildParams
 * builds that same map, plus o_pkgtype, for callers to pass on themselves. Call createTracker
 * first and hand its Tracker to reportStart and reportResult.
 */
package download

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import track.Tracker
import trackmodel.TrackInfo

/**
 * 与业务无关的打点日志，可根据业务进行封装
 * 创建 [Tracker] 方法
 */
internal object PkgTracker {

    internal fun createTracker(
            moduleName: String? = null,
            moduleVersion: String? = null,
            resource: String? = null
    ): Tracker {
        val trackInfo = TrackInfo().apply {
            sdkType = "Offline"
            sdkVersion = "1.9.4"
            // Null or empty arguments are skipped, leaving that TrackInfo field untouched.
            if (!TextUtils.isEmpty(moduleName)) {
                this.moduleName = moduleName
            }
            if (!TextUtils.isEmpty(moduleVersion)) {
                this.moduleVersion = moduleVersion
            }
            if (!TextUtils.isEmpty(resource)) {
                this.pageUrl = resource
            }
        }
        return Tracker(trackInfo)
    }

    /**
     * 了解 Traker 的使用，具体可看 [Tracker] 类
     */
    internal fun reportResult(
            track: Tracker,
            indicator: EngineItem.CommonIndicator,
            success: Boolean,
            errorMsg: String = "",
            errorCode: Int = 0
    ) {
        val params = HashMap<String, Any>()
        // The environment value is read from DownloadMgr's config on every call, so each report
        // follows the current setting.
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        track.trackResult(indicator, success, errorMsg, errorCode, params)
    }

    internal fun buildParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // The !! cannot throw here, because isEmpty returning false rules out null.
            params["o_pkgtype"] = pkgType!!
        }
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        return params
    }

    internal fun reportStart(track: Tracker, indicator: EngineItem.CommonIndicator) {
        val params = HashMap<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getXEnv()
        track.trackStart(indicator, params)
    }
}
