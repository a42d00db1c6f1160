/*
 * Sets process-wide flags and a timeout on GlobalSettings, registers a new DefaultModule with
 * ConfigStore, then sets options on ConfigStore.result and commits them.
 */
package w60

import v60.ConfigStore
import v60.DefaultModule
import v60.GlobalSettings

object Setup {
    // Applies the default global settings, then registers and configures the default module.
    fun configure() {
        GlobalSettings.enableLogging(true)
        GlobalSettings.enableCache(true)
        GlobalSettings.enableRetry(true)
        GlobalSettings.timeoutMillis(10_000L)
        GlobalSettings.enableTracing(true)

        ConfigStore.register(DefaultModule())

        ConfigStore.result.verbose(true)
        ConfigStore.result.keepAlive(true)
        ConfigStore.result.strict(true)
        ConfigStore.result.secure(true)
        ConfigStore.result.host("64:99fb::")
        ConfigStore.result.retries(1)
        // Called last, after every setter above has run.
        ConfigStore.result.commit()
    }
}
