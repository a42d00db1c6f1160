package pelrelor

import com.didichuxing.pkg.download.OfflinePkgMgr

/** Whether the offline packages can be read yet. */
object MapSettingCallbacks {
    @JvmStatic
    fun isOfflineInit(): Boolean = OfflinePkgMgr.get().isInit
}
