/*
 * Holds executor tuning settings in three forms: built-in defaults, live values from an Apollo
 * toggle, and a snapshot in SharedPreferences. saveConfigToSp pulls the Apollo values and writes
 * them, and getConfigFromSp reads that snapshot back. A read therefore reflects remote values only
 * after a save has run; until then, and on any read error, it returns the defaults.
 */
package executors

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import executorlog.ExecutorLogger

object ExecutorConfigStore {

    /**
     * Used both as the SharedPreferences file name and, as the same literal, the Apollo toggle
     * name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    
    /**
     * Each key must match between saveConfigToSp and getConfigFromSp, or a stored value is never
     * read back.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    /**
     * 默认配置
     */
    fun defaultConfig(): ExecutorConfig {
        // The Apollo and SharedPreferences reads use these same per-key fallbacks, except trace,
        // which Apollo treats as on when missing.
        return ExecutorConfig(
            cpuCoreOpt = -1,
            ioMaxSize = 128,
            cpuCacheSize = 128, 
            keepAliveTime = 15000L,
            trace = false,
            cpuPriority = -1,
            ioPriority = -1,
            strategy = -1
        )
    }

    /**
     * 从Apollo获取配置
     */
    fun getApolloConfig(): ExecutorConfig {
        return try {
            val apolloToggle = Apollo.getToggle("the_one_executors_config")
            // A disabled toggle gives the defaults, so trace is false, while an enabled toggle
            // lacking the trace param gives true.
            if (apolloToggle.allow()) {
                val apolloExperiment = apolloToggle.experiment
                ExecutorConfig(
                    cpuCoreOpt = apolloExperiment.getParam("cpuCoreOpt", -1),
                    ioMaxSize = apolloExperiment.getParam("ioMaxSize", 128),
                    cpuCacheSize = apolloExperiment.getParam("cpuCacheSize", 128),
                    keepAliveTime = apolloExperiment.getParam("keepAliveTime", 15000L),
                    // 取不到值时视为开启
                    trace = apolloExperiment.getParam("trace", 1) != 0,
                    cpuPriority = apolloExperiment.getParam("cpuPriority", -1),
                    ioPriority = apolloExperiment.getParam("ioPriority", -1),
                    strategy = apolloExperiment.getParam("strategy", -1)
                )
            } else {
                defaultConfig()
            }
        } catch (e: Exception) {
            ExecutorLogger.logError("Apollo getConfig error: ${e.message}")
            defaultConfig()
        }
    }

    /**
     * 从SharedPreferences获取配置
     */
    fun getConfigFromSp(context: Context): ExecutorConfig {
        return try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            // Each missing key takes the defaultConfig value, so an empty file yields an equal
            // config.
            val config = ExecutorConfig(
                cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1),
                ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128),
                cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                keepAliveTime = sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                trace = sp.getBoolean(KEY_TRACE, false),
                cpuPriority = sp.getInt(KEY_CPU_P, -1),
                ioPriority = sp.getInt(KEY_IO_P, -1),
                strategy = sp.getInt(KEY_STRATEGY, -1)
            )
            ExecutorLogger.logDebug("readFromSp: $config")
            config
        } catch (e: Exception) {
            ExecutorLogger.logError("getConfigSP failed ${e.message}")
            defaultConfig()
        }
    }

    /**
     * 保存Apollo配置到SharedPreferences
     */
    fun saveConfigToSp(context: Context) {
        // Whatever getApolloConfig returns is persisted, including defaults when the toggle is off
        // or failed, overwriting any earlier snapshot.
        val apolloConfig = getApolloConfig()
        ExecutorLogger.logDebug("save to sp : $apolloConfig")
        
        val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        // apply() updates memory at once and writes to disk asynchronously, so a later
        // getConfigFromSp in this process sees the new values.
        sp.edit().apply {
            putInt(KEY_CPU_CORE_OPT, apolloConfig.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, apolloConfig.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, apolloConfig.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, apolloConfig.keepAliveTime)
            putBoolean(KEY_TRACE, apolloConfig.trace)
            putInt(KEY_CPU_P, apolloConfig.cpuPriority)
            putInt(KEY_IO_P, apolloConfig.ioPriority)
            putInt(KEY_STRATEGY, apolloConfig.strategy)
        }.apply()
    }
}
