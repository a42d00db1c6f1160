/*
 * Builds an OmegaConfig from the application, the MAS and Omega hosts taken from HostConfig, and
 * an inline provider that supplies package name, virtual package name and company id. It then
 * initializes the shared OmegaTracker with that config. The global source_type parameter is set on
 * the same tracker only after init.
 */
package n90

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

object OmegaInitializer {
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.peltelin.driver.fictitious"
    @JvmStatic
    fun initOmega(app: Application) {
        val config = OmegaConfig.Builder()
            .setApp(app)
            .setMasHost(HostConfig.instance().masHost)
            .setOmegaHost(HostConfig.instance().omegaHost)
            .setAppProvider(object : OmegaConfig.AppProvider {
                override fun appVersion() = ""
                // These getters read AppInfo every time the tracker asks, not once when the config
                // is built.
                override fun packageName() = AppInfo.instance().packageName
                override fun virtualPackageName() = OMEGA_VIRTUAL_PACKAGE_NAME
                override fun companyId() = AppInfo.instance().companyId
            })
            .build()
        OmegaTracker.getInstance().init(config)
        OmegaTracker.getInstance().setGlobalParam("source_type", 2)
    }
}
