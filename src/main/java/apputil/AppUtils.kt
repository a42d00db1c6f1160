package apputil

import gl0.AppContext

object AppUtils {
    /** The app's package name; null before the app context is set. */
    @JvmStatic
    fun getPackageName(): String? = AppContext.getAppContext()?.packageName
}
