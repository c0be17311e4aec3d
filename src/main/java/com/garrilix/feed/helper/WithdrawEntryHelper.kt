package com.garrilix.feed.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import com.common.withdraw.tixian.WithdrawTwoBaseViewModel
import com.garrilix.common.app.AppConstants
import com.garrilix.feed.ui.dialog.ADPlanRedPaperDialog
import com.garrilix.feed.ui.dialog.ZeroRedPaperDialog
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment
import com.lxj.xpopup.XPopup
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupJumpHelper

/**
 * 提现入口：群红包还没领够先提示去领（ADPlanRedPaperDialog），余额为 0 提示去赚（ZeroRedPaperDialog），
 * 否则打开提现弹窗。listType / listName 是去领红包时打开的群，为空时（已在群里）只回调 onDone；
 * 提现弹窗关闭后也回调 onDone
 */
class WithdrawEntryHelper private constructor() {

    fun show(
        activity: Activity, fragment: Fragment, money: Double, totalNum: Int, lqNum: Int,
        listType: Int?, listName: String?, onDone: (() -> Unit)? = null
    ) {
        val goGetRedPacket: () -> Unit = {
            if (listType != null) ChatGroupJumpHelper.open(activity, listType, listName) else onDone?.invoke()
        }
        val popup = when {
            lqNum < totalNum -> ADPlanRedPaperDialog(activity, lqNum, totalNum, !AppConstants.isVip(), goGetRedPacket)
            money <= 0 -> ZeroRedPaperDialog(activity, !AppConstants.isVip(), goGetRedPacket)
            else -> null
        }
        if (popup != null) {
            XPopup.Builder(activity).asCustom(popup).show()
            return
        }
        FeedWithdrawFragment.getInstance().apply {
            setOnDismissListener(object : WithdrawTwoBaseViewModel.DismissListener {
                override fun onDismiss() {
                    onDone?.invoke()
                }
            })
        }.showDialog(fragment.childFragmentManager)
    }

    companion object {
        private val instance = WithdrawEntryHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
