package com.didi.sdk.tools.utils.ktx

import android.content.Context
import gl0.AppContext

/** The app's string for a resource id; "" for 0 or below, as Int.getString() of ExtFunctionUtil. */
fun getString(id: Int): String = with(ExtFunctionUtil()) { id.getString() }

/** The application context. */
object AppContextHolder {
    @JvmStatic
    fun get(): Context = AppContext.getAppContext()
}
