/*
 * An activity counts as usable only if it is non-null, not finishing and not destroyed.
 */
package unnamed

import android.app.Activity

object ActivityUtil {
    /**
     * 页面还在：没有关闭也没有销毁
     */
    fun isValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
