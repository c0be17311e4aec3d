/*
 * Converts to and from JSON with one shared Gson instance.
 */
package unnamed

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    /**
     * 空串或 null 得到 null
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    /**
     * A null argument gives the text null.
     */
    fun toJson(any: Any?): String = gson.toJson(any)
}
