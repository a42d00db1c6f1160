/*
 * Holds a shared Gson instance and helpers that parse JSON into maps or lists, returning empty
 * collections when parsing throws. It also has a formatter that shortens a host set to a readable
 * summary.
 */
package httpdns

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

public object JsonUtils {
    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> parseMap(str: String?): HashMap<String, T>{
        // Empty strings are turned into null before parsing.
        val input = if (TextUtils.isEmpty(str)) null else str
        try {
            val t = object : TypeToken<HashMap<String, T>>() {}.type
            return Gson().fromJson<HashMap<String, T>>(input, t)
        } catch (e: Exception) {
            return hashMapOf()
        }
    }

    @JvmStatic
    public fun Set<String>.topHosts(num: Int): String {
        // Example: with num 2, {a,b,c} gives top2=["a","b"] ... 共3个, while a set of size num or
        // less prints whole as a JSON array.
        val format = if (this.size <= num) {
             gson.toJson(this)
        } else {
             "top${num}=${gson.toJson(this.toList().subList(0, num))} ... 共${this.size}个"
        }
        return format
    }
    /**
     * 便捷解析json，含错误捕获
     * @param str 原json字符串
     * @param type 需解析的 Type
     */
    @JvmStatic
    public fun <T> parseList(str: String?, type: Type): List<T> {
        // Null and empty strings both pass null to Gson; exceptions are printed and produce an
        // empty list.
        val input = str.takeIf { !it.isNullOrEmpty() }
        try {
            return Gson().fromJson<List<T>>(input, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayListOf()
        }
    }
}
