package gc

import java.net.HttpURLConnection

/** Header handling for HttpURLConnection. */
object HttpUtil {
    @JvmStatic
    fun setRequestHeaders(conn: HttpURLConnection, headers: Map<String, String>) {
        for ((name, value) in headers) {
            // setRequestProperty replaces an earlier value of the same name. It must run before
            // the connection connects.
            conn.setRequestProperty(name, value)
        }
    }

    /** One value per header, several joined by ","; the status line (null name) left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Example: Set-Cookie with values [a, b] becomes "a,b". Insertion order is kept. The
        // status line's null name is skipped.
        for ((name, values) in fields) {
            if (name != null) {
                map[name] = values.joinToString(",")
            }
        }
        return map
    }
}
