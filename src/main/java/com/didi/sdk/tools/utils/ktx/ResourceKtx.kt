package com.didi.sdk.tools.utils.ktx

import android.content.Context
import gl0.AppContext

/** The app's string for a resource id; "" for 0 or below, as Int.getString() of ExtFunctionUtil. */
fun getString(id: Int): String = with(ExtFunctionUtil()) { id.getString() }

/** The app's string for a resource id, by the name the carpool pages use. */
fun getStringRes(id: Int): String = getString(id)

/** The app's string for a resource id with its placeholders filled. */
fun getFormattedStringRes(id: Int, vararg args: Any?): String = AppContext.getAppContext().getString(id, *args)

/** The application context. */
object AppContextHolder {
    // @JvmStatic lets Java call AppContextHolder.get() directly.
    @JvmStatic
    fun get(): Context = AppContext.getAppContext()

    // Read through get() on each access and never cached here.
    val context: Context
        get() = get()
}
