/*
 * Keeps one flag in a private preferences file, read anew on each access with nothing cached.
 */
package com.didi.sdk.business.core.ai_assistant.tts

import android.content.Context
import com.peltelin.driver.app.HHDriverApplication

/** Whether the assistant reads its answers aloud; kept in preferences, on by default. */
internal object AIAssistantTtsPreference {
    private const val PREFS = "ai_assistant_tts"
    private const val KEY_ENABLED = "enabled"

    /**
     * Without an application instance the getter yields true and the setter does nothing; apply()
     * writes asynchronously.
     */
    var enabled: Boolean
        get() = HHDriverApplication.getInstance()
            ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getBoolean(KEY_ENABLED, true) ?: true
        set(value) {
            HHDriverApplication.getInstance()
                ?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putBoolean(KEY_ENABLED, value)?.apply()
        }
}
