/*
 * AlertDialog that only applies the cancelable flag given at construction. A null context throws
 * at the !! check.
 */
package com.garrilix.common.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * 大额提现验证提示框，内容由调用处 setView 放入
 */
class VerifyDialog(context: Context?, cancelable: Boolean) : AlertDialog(context!!) {
    init {
        setCancelable(cancelable)
    }
}
