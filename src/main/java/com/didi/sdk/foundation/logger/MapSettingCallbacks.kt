/*
 * Wraps a Logger and forwards its calls to it, adds a null-context check before setting config,
 * and offers one lazily created shared instance.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects

class MapSettingCallbacks(
        private val slave: Logger = DefaultLogger()
) : Logger by slave {

    override fun setConfig(config: LogConfig) {
        slave.setConfig(config)
    }

    fun setConfigChecked(config: LogConfig) {
        // Throws NullPointerException before the config reaches the wrapped logger.
        Objects.requireNonNull(config.getContext(),
                "The context of logger shouldn't be null.")
        setConfig(config)
    }

    /**
     * Initialized on first use, so getInstance always returns the same object.
     */
    private object Holder {
        val instance = MapSettingCallbacks()
    }

    companion object {
        @JvmStatic
        fun getInstance(): MapSettingCallbacks {
            return Holder.instance
        }
    }
}
