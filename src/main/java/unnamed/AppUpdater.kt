package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean

/**
 * 版本更新：弹窗说明新版本，确认后用浏览器打开下载地址
 */
class AppUpdater {
    fun showUpdate(fragment: Fragment, info: UpdateInfoBean) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle("发现新版本")
            .setMessage(info.content)
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新") { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
            }
            .show()
    }
}
