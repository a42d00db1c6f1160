/*
 * Builds shallow JSONObject copies with one added entry, and serialises a JSONObject or null.
 */
package xn

import kotlin.jvm.JvmStatic
import org.json.JSONObject

class JsonUtil {
    companion object {
        @JvmStatic
        fun copyFrom(source: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // Any exception yields null instead of a partial copy.
            return runCatching {
                JSONObject().apply {
                    source?.keys()?.let {
                        while (it.hasNext()) {
                            val key = it.next()
                            this.put(key, source.opt(key))
                        }
                    }
                    // Because it is written last, it replaces a source key of the same name, and a
                    // null value leaves the key out.
                    this.put(extras.first, extras.second)
                }
            }.getOrDefault(null)
        }

        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            return json?.toString()
        }
    }
}
