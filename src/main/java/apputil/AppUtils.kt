package apputil

import android.content.Context
import gl0.AppContext

/**
 * The context-free overload may return null; the overload that takes a context reads it directly.
 */
object AppUtils {
    /** The app's package name; null before the app context is set. */
    @JvmStatic
    fun getPackageName(): String? = AppContext.getAppContext()?.packageName

    /** The package name of the app the context belongs to. */
    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
