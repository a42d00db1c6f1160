/*
 * Attaches a native JVMTI agent to the running process and forwards stack-trace and loaded-class
 * queries to NativeLib. init checks for API 28–34 on arm64-v8a, loads the native library and calls
 * attachAgent. attachAgent runs Debug.attachJvmtiAgent between hackRelease and resetHack, which
 * share the isHack flag. jvmTiEnable is set and reported only after the attach succeeds.
 * attachTiListener and removeTiListener pair the native attachInit and attachRelease calls through
 * startTiListener.
 */
package cyravex

import android.content.Context
import android.os.Build
import android.os.Debug
import appcontext.ContextHolder
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import s40.DeviceInfo
import report.StateReporter
import com.didi.sdk.business.api.AppLogger as Logger
import app.abi.isSdkAndAbiSupported

/**
 *         JvmtiCore：通过native jvmti接口获取线程堆栈与已加载类 Ti - Tool Interface
 *         Java VM Tool Interface
 */
object JvmtiCore {
    private val jvmtiLib = NativeLib()
    private const val SUPPORT_ABI: String = "arm64-v8a"
    private const val LIB_NAME = "libjvmtiapm.so"

    private const val TAG = "jvmti"
    private var startTiListener = false
    var jvmTiEnable = false
    fun init(context: Context) {
        Logger.getInstance().info(TAG, "JVMTI core init start...")
        ContextHolder.init(context)

        if (isSdkAndAbiSupported(28, 34, SUPPORT_ABI)) {
            System.loadLibrary("jvmtiapm")
            try {
                // Any exception here, including JvmTiEnvFailException from hackRelease, returns
                // early, so jvmTiEnable stays false and no state is reported.
                attachAgent(LIB_NAME, this.javaClass.classLoader!!)
            } catch (e: Exception) {
                Logger.getInstance().warn(TAG, "attach jvmti agent failed: ${e.message}")
                return
            }
            jvmTiEnable = true
            StateReporter.report(
                mapOf(
                    "jvmti_state" to
                    "enable"))
        }
    }

    fun attachAgent(agentPath: String, classLoader: ClassLoader) {
        // Debug.attachJvmtiAgent exists only from API 28. init already limits the range, but this
        // public method can be called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger.getInstance().info(TAG, "package Release need hack")
            try {
                hackRelease()

                Debug.attachJvmtiAgent(agentPath, null, classLoader)
            } finally {
                // This runs even when hackRelease throws. That works because hackRelease sets
                // isHack before throwing.
                resetHack()
            }
        } else {
            Logger.getInstance().warn(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }

    fun removeTiListener() {
        // The flag makes repeat calls only log, so attachRelease runs once for each
        // attachTiListener call.
        if (startTiListener) {
            jvmtiLib.attachRelease()
            startTiListener = false
        } else {
            Logger.getInstance().info(TAG, "TiListener has been removed already!")
        }
    }


    private var isHack = false

    /**
     * 临时打开jdwp与java debuggable，以便attach jvmti agent，完成后由resetHack恢复。
     */
    fun hackRelease() {
        val jdwpAllow = jvmtiLib.setJdwpAllow(true)
        // The enum ordinal is passed as the native int state. resetHack passes KNonJavaDebuggable
        // to reverse this.
        val javaDebuggable = jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)

        // Any nonzero result from either native call counts as failure. isHack is set before
        // the throw, so a later resetHack restores both flags.
        isHack = true
        if (jdwpAllow != 0 || javaDebuggable != 0) {
            throw JvmTiEnvFailException(
                DeviceInfo.getAppVersion(),
                DeviceInfo.getOsVersion(),
                DeviceInfo.getModel(),
                DeviceInfo.getBrand()
            )
        }
        Logger.getInstance().info(TAG, "hackRelease")
    }

    fun resetHack() {
        // Without a successful or failed hackRelease, this is a no-op, so a second call changes
        // nothing.
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)

            isHack = false
            Logger.getInstance().info(TAG, "resetHack")
        }
    }


    fun dumpStackTrace(thread: Thread, maxCount: Int): String {
        val detailStack = jvmtiLib.getStackTrace(thread, maxCount)
        Logger.getInstance().info(TAG, "getStackTrace" + "\r\n" + detailStack)
        return detailStack
    }

    fun attachTiListener() {
        jvmtiLib.attachInit()
        // This marks the listener as started so that removeTiListener will call attachRelease.
        startTiListener = true
    }
    fun getLoadedClasses(list: List<String>) {
        jvmtiLib.getLoadedClasses(list);
    }


}
