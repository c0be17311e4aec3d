/*
 * Reads the installed package's version name and code from PackageManager.
 */
package unnamed

import android.content.pm.PackageInfo
import com.garrilix.common.app.AppConstants

/**
 * 当前安装包的版本
 */
object AppInfo {
    /**
     * This is a getter, so every read queries PackageManager again.
     */
    private val packageInfo: PackageInfo
        get() = AppConstants.application.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    /**
     * Gives an empty string when the package has no version name.
     */
    fun versionName(): String = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    fun versionCode(): Int = packageInfo.versionCode
}
