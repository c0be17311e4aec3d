/*
 * Shows a toast through the application context, so no activity is needed. isLong picks long over
 * short duration.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConstants

/**
 * 吐司
 */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun showToast(msg: CharSequence?, isLong: Boolean = false) {
        Toast.makeText(
            AppConstants.application, msg,
            if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }
}
