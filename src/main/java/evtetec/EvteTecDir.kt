/*
 * Resolves two download directories, final and temporary, preferring app-specific external storage
 * and falling back to internal files storage, and caches each path after its first lookup. The
 * helpers without a Context take it from DownloadMgr.getAppContext. Package beans map to files
 * named by key, nested under a type folder when type is non-empty.
 */
package evtetec

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

/**
 * Description: 下载圈管理的目录
 */
object EvteTecDir {

    /**
     * Empty means unresolved; once set, later contexts are ignored for the process lifetime.
     */
    private var sCacheDir: String = ""
    private var sTempCacheDir: String = ""

    fun getCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sCacheDir)) {
            val externalFilesDir: File? = context.getExternalFilesDir("pkgdownload")
            // getExternalFilesDir can return null when external storage is unavailable.
            sCacheDir = (externalFilesDir ?: File(context.filesDir, "pkgdownload")).absolutePath
        }
        return sCacheDir
    }

    fun getTempCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sTempCacheDir)) {
            val externalFilesDir: File? = context.getExternalFilesDir("pkgsdownload_temp")
            sTempCacheDir = (externalFilesDir ?: File(context.filesDir, "pkgsdownload_temp")).absolutePath
        }
        return sTempCacheDir
    }

    fun getCacheFile(fileName: String): File {
        return File(getCacheDir(DownloadMgr.getAppContext()), fileName)
    }

    fun getTempCacheFile(fileName: String): File {
        return File(getTempCacheDir(DownloadMgr.getAppContext()), fileName)
    }

    fun getCacheFile(dataBean: UpdateBean.PkgsBean): File {
        // Example: type "a" and key "b" give <cacheDir>/a/b; an empty or null type gives
        // <cacheDir>/b.
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getCacheFile(dataBean.type + File.separator + dataBean.key)
        } else {
            getCacheFile(dataBean.key)
        }
    }

    fun getTempCacheFile(dataBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getTempCacheFile(dataBean.type + File.separator + dataBean.key)
        } else {
            getTempCacheFile(dataBean.key)
        }
    }

    fun getPkgsZipFile(pkgsBean: UpdateBean.PkgsBean): File {
        return File(getTempCacheFile(pkgsBean), "pkgs.zip")
    }
}
