/*
 * Decides, from Apollo remote toggles, whether three performance hooks may run on the current
 * device. Each check first returns false unless its toggle allows it. It then reads a
 * comma-separated list of models from the toggle's experiment and compares each trimmed entry
 * exactly with DeviceInfo.getModel(). The first two checks treat the list as a block list, where a
 * match turns the hook off. The third treats it as an allow list, where only a match turns the
 * hook on unless the list is empty.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import device.DeviceInfo

class HookConfig {
    companion object {
        /**
         * The first three are toggle names; the two model keys name parameters inside a toggle's
         * experiment.
         */
        private const val  threadSuspendAbortHookKey = "thread_suspend_abort_hook"
        private const val  ioThreadCountCheckKey = "hook_io_thread_count_check"
        private const val  ioThreadCountKey = "hook_io_thread_count"
        private const val blackModelsKey = "black_models"
        private const val whiteModelsKey = "white_models"

        @JvmStatic
        fun isThreadSuspendAbortAllowed():Boolean{
            val toggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!toggle.allow()){
                return false
            }
            // An empty parameter means no block list, so every model passes; for example, "A, B"
            // splits into "A" and " B", which is trimmed to "B", so on model B this returns false.
            val cs = toggle.experiment.getParam(blackModelsKey,"")
            if (!TextUtils.isEmpty(cs)){
                val split = cs.split(",");
                val deviceModel = DeviceInfo.getModel()
                for (s in split){
                    val ms = s.trim()
                    // Empty entries, such as those from ",," or a trailing comma, are skipped, and
                    // the comparison is case-sensitive.
                    if (!TextUtils.isEmpty(ms) && TextUtils.equals(ms,deviceModel)){
                        return false
                    }
                }
            }

            return true
        }

        @JvmStatic
        fun isIoThreadCountCheckAllowed():Boolean{
            val toggle = Apollo.getToggle(ioThreadCountCheckKey, false)
            if (!toggle.allow()){
                return false
            }
            // Uses the same block-list rule as the suspend check, but under its own toggle.
            val cs = toggle.experiment.getParam(blackModelsKey,"")
            if (!TextUtils.isEmpty(cs)){
                val split = cs.split(",");
                val deviceModel = DeviceInfo.getModel()
                for (s in split){
                    val ms = s.trim()
                    if (!TextUtils.isEmpty(ms) && TextUtils.equals(ms,deviceModel)){
                        return false
                    }
                }
            }
            return true
        }
        @JvmStatic
        fun isIoThreadCountAllowed():Boolean{
            val toggle = Apollo.getToggle(ioThreadCountKey, false)
            if (!toggle.allow()){
                return false
            }
            // Reads the white list key, so here a listed model enables the hook instead of
            // disabling it.
            val cs = toggle.experiment.getParam(whiteModelsKey,"")
            if (!TextUtils.isEmpty(cs)){
                val split = cs.split(",");
                val deviceModel = DeviceInfo.getModel()
                for (s in split){
                    val ms = s.trim()
                    if (!TextUtils.isEmpty(ms) && TextUtils.equals(ms,deviceModel)){
                        return true
                    }
                }
            } else {
                // no white list configured: allowed on every model
                return true
            }
           // A non-empty list with no matching entry keeps the hook off; this includes "," whose
           // entries are all empty.
           return false
        }
    }
}
