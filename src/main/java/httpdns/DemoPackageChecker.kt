/*
 * Reports whether the running app's package name equals one fixed demo id; a missing name or any
 * thrown exception gives false.
 */
package httpdns

import apputil.AppUtils

/*
 * 检查当前包是否为 lolly 集成示例 demo
 */
public object DemoPackageChecker {

    public fun isDemoPackage(): Boolean {
        return try {
            val packageName = AppUtils.getPackageName() ?: ""
            packageName == "com.didiglobal.lolly.demo"

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
