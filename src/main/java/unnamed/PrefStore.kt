/*
 * Key-value storage in one private SharedPreferences file, pref_store. Writes use apply, so they
 * update memory at once and reach disk in the background. Most getters take a default; getLong
 * always falls back to 0.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConstants

/**
 * 本地键值存储
 */
object PrefStore {
    /**
     * This is a getter that asks the Application each time; Android caches SharedPreferences by
     * name, so repeated reads stay cheap.
     */
    private val prefs: SharedPreferences
        get() = AppConstants.application.getSharedPreferences("pref_store", Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * A missing key reads as 0.
     */
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Never returns null: a missing key, including one removed by putString with null, gives
     * default.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
