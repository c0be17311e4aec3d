/*
 * show pops a WithdrawPrivacyDialog through XPopup on the UI thread. The dialog's confirm action
 * opens this app's entry on the system application-details settings screen.
 */
package com.garrilix.common.destroy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.garrilix.feed.ui.dialog.WithdrawPrivacyDialog
import com.lxj.xpopup.XPopup

/**
 * 撤回授权
 */
class RecallAuthDialog {
    companion object {
        /**
         * 弹出撤回隐私授权，确认后打开本应用的系统设置页收回权限
         */
        fun show(activity: Activity) = activity.runOnUiThread {
            XPopup.Builder(activity).asCustom(WithdrawPrivacyDialog(activity) {
                // The package: URI selects this app on the details screen.
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
            }).show()
        }
    }
}
