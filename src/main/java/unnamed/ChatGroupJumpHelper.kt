/*
 * Opens the group chat page in a fragment host activity. First it saves the group's type and name
 * as JSON in PrefStore, then it passes the same type and name to the fragment as arguments.
 */
package unnamed

import android.app.Activity
import androidx.core.os.bundleOf
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * 打开群聊页。打开的群记在 group_info 里，抽奖和提现结束后据此回到这个群
 */
object ChatGroupJumpHelper {
    fun open(activity: Activity?, type: Int, name: String?) {
        // A null activity skips everything, including the save.
        activity ?: return
        // This overwrites the previous value, so only the most recently opened group is kept.
        PrefStore.putString("group_info", JsonUtil.toJson(DDHLMainModel.Result.MyList().also {
            it.type = type
            it.name = name
        }))
        val fragment = ChatGroupFragment()
        // chat_group_is_legal_jump is always true when the page is opened through this helper.
        fragment.arguments = bundleOf("chat_group_type" to type, "chat_group_name" to name, "chat_group_is_legal_jump" to true)
        BaseReplaceFragmentActivity.startFragment(fragment, activity)
    }
}
