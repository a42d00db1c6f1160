/*
 * Maps each exported name to the class and public method that carry an ExportMethod annotation,
 * across the given set of classes. getExportMethodNames fills the map lazily when it is empty. The
 * three lookup methods read the map built there, or by an explicit collectMethods call.
 */
package bc

import org.json.JSONArray
import java.lang.reflect.Method

class ExportMethodRegistry(exportModuleName: String, clzSet: Set<Class<*>>) {
        val exportModuleName: String = exportModuleName
        private val clzSet: Set<Class<*>> = clzSet

    /**
     * LinkedHashMap lists names in first-insertion order, so getExportMethodNames returns them in
     * scan order.
     */
    private val mClzMethods: MutableMap<String, Pair<Class<*>, Method>> = LinkedHashMap<String, Pair<Class<*>, Method>>()

    fun getExportMethodNames(): JSONArray {
        val array = JSONArray()
        // Lookups made before this call or a collectMethods call find nothing, because the map
        // starts empty.
        if (mClzMethods.isEmpty()) {
            collectMethods()
        }
        for (s in mClzMethods.keys) {
            array.put(s)
        }
        return array
    }

    fun getMethodClass(methodName: String): Class<*>? {
        val pair = mClzMethods[methodName]
        return if (pair == null) null else pair.first
    }

    fun getMethod(methodName: String): Method? {
        val pair = mClzMethods[methodName]
        return if (pair == null) null else pair.second
    }

    fun getPair(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }

    fun collectMethods() {
        for (c in clzSet) {
            val methods = c.getMethods()
            for (method in methods) {
                val exportMethod: ExportMethod? = method.getAnnotation(ExportMethod::class.java)
                if (exportMethod == null) {
                    continue
                }
                // One method may export several names; a name repeated later replaces the earlier
                // class and method pair.
                for (s in exportMethod.value) {
                    val pair: Pair<Class<*>, Method> = Pair<Class<*>, Method>(c, method)
                    mClzMethods.put(s, pair)
                }
            }
        }
    }
    }
