/*
 * Stores download package records (UpdateBean.PkgsBean) in MMKV as Gson JSON strings, keyed by
 * each bean's key. init must run first: it starts MMKV, opens the JSON store, moves records from
 * the older Parcelable store, then opens a debug store. Until then the stores are null, so puts
 * and removes do nothing and getAllPkg returns null.
 */
package i30

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import g30.PkgLogger

/**
 * 下载数据缓存
 */
internal object EvteTecUtils {
    private const val TAG = "MMKVUtils"

    /**
     * Holds the older Parcelable-encoded records; it is only opened during migration and is
     * emptied once that migration runs.
     */
    @Deprecated("由于老的存储Parcelable方式MMKV存在兼容性问题", ReplaceWith("MMKVUtils#mmkvPkgJson"))
    private var mmkvPkg: MMKV? = null
    private var mmkvPkgJson: MMKV? = null

    /**
     * 调试模式MMKV
     */
    var mmkvPkgDebug: MMKV? = null

    /**
     * 删除 pkg
     */
    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    /**
     * 获取所有的pkg
     */
    fun getAllPkg(): HashMap<String, UpdateBean.PkgsBean>? {
        // Returns null when the JSON store is not open; otherwise maps each key whose stored JSON
        // decodes to a bean, skipping keys that yield null.
        return mmkvPkgJson?.allKeys()?.let {
            val hashMapOf = HashMap<String, UpdateBean.PkgsBean>()
            try {
                it.forEach { key ->
                    getPkg(key)?.let { value ->
                        hashMapOf[key] = value
                    }
                }
            } catch (e: Exception) {
                PkgLogger.error("MMKVUtils getAllPkg 失败：", e)
            }
            hashMapOf
        }
    }

    /**
     * Returns null for an empty key, an unopened store or a parse failure; Gson also yields null
     * when no string is stored.
     */
    private fun getPkg(key: String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                val pkgJson = mmkvPkgJson?.decodeString(key)
                return Gson().fromJson(pkgJson, UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            PkgLogger.error("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    private fun migrateOldPkgs() {
        // 兼容老的存储规则

        // ‘监测并删除’ 历史保存的老格式数据，迁移规则
        // 注意：老文件，以后就不在使用，会在这点做删除干净。这里一定注意！
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        // Despite the names, oldKeys come from the JSON store and newKeys from the legacy
        // Parcelable store. Migration runs only when the JSON store is empty and the legacy one is
        // not; records that fail to decode are lost when the legacy store is cleared.
        var oldKeys: Array<String>? = mmkvPkgJson?.allKeys()
        var newKeys: Array<String>? = mmkvPkg?.allKeys()
        // 老key存在返回， 新key为空返回。说明是一次重新安装！
        if (oldKeys == null || oldKeys.isEmpty()) {
            // 老文件有数据
            if (newKeys != null && newKeys.isNotEmpty()) {
                // 老格式文件数据迁移到新格式中，使用新格式存储。
                newKeys.forEach {
                    // 新格式存储：Parcelable存储，这里没有写错！
                    var old: UpdateBean.PkgsBean? = null
                    try {
                        old = mmkvPkg?.decodeParcelable(it, UpdateBean.PkgsBean::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (old != null) {
                        putPkg(old)
                        PkgLogger.info("transfer迁移成功：$old")
                    }
                }
                // 迁移清空，后面就不在需要了！
                mmkvPkg?.clearAll()
            }
        }
    }

    /**
     * 初始化，如果抛出异常，需要降级处理
     */
    fun init(): String? {
        // Returns null on success or the error message so the caller can fall back. mmkvPkgJson is
        // opened before migrateOldPkgs because migration writes through putPkg.
        try {
            MMKV.initialize(DownloadMgr.getContext())

            // 统一用这个保存包的所有信息
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")

            // 初始化完毕，用于迁移数据
            migrateOldPkgs()

            // debug模式下， 用这个存储：测试数据、mock数据
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
            return e.localizedMessage
        }
    }

    /**
     * The debug store is left untouched.
     */
    fun clearAll() {
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }

    /**
     * 保存 pkg
     */
    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            // Beans with an empty key are never saved, and any error is logged rather than thrown.
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val json = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(pkgsBean.key, json)
            }
        } catch (e: Exception) {
            PkgLogger.error("MMKVUtils putPkg 失败：", e)
        }
    }

}
