/*
 * Shows the update dialog for the given info inside a fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.feed.ui.dialog.UpdateDialogFragment

/**
 * 版本更新：弹出更新弹窗，说明新版本，立即更新用浏览器打开下载地址
 */
class AppUpdater {
    fun showUpdate(fragment: Fragment, info: UpdateInfoBean) {
        // A fragment with no context is not attached, so the dialog is skipped.
        fragment.context ?: return
        // The child fragment manager ties the dialog to this fragment's lifetime.
        UpdateDialogFragment.newInstance(info).show(fragment.childFragmentManager, "update")
    }
}
