/*
 * Shows a dialog telling the user that a withdrawal is paid to the chosen account after they watch
 * a rewarded video. showDialog stores the amount and the account flag in the arguments and shows
 * the fragment. onCreateDialog builds an AlertDialog from those arguments, and its positive button
 * runs the listener set with setOnRewardRequest.
 */
package com.common.withdraw.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 看视频提现：看完激励视频后这笔提现到账
 */
class AtmWithDrawADDialogFragment : DialogFragment() {
    /**
     * Null until setOnRewardRequest is called. The button calls it with ?.invoke, so with no
     * listener a tap only closes the dialog.
     */
    private var onRewardRequest: (() -> Unit)? = null

    fun setOnRewardRequest(listener: () -> Unit) {
        onRewardRequest = listener
    }

    /**
     * True only while a dialog exists and is showing; before creation or after dismissal, dialog
     * is null or not showing.
     */
    fun isDialogShowing() = dialog?.isShowing == true

    /**
     * Must be used instead of a bare show: the arguments are set before show, so requireArguments
     * in onCreateDialog finds them. Without them requireArguments throws IllegalStateException.
     */
    fun showDialog(manager: FragmentManager, tag: String, amount: String, isZfb: Boolean) {
        arguments = bundleOf("amount" to amount, "isZfb" to isZfb)
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // isZfb true gives the Alipay name, and false or absent gives WeChat, because getBoolean
        // defaults to false.
        val account = if (args.getBoolean("isZfb")) "支付宝" else "微信"
        return AlertDialog.Builder(requireContext())
            .setMessage("看完视频，${args.getString("amount")}元立即提现到$account")
            .setPositiveButton("看视频提现") { _, _ -> onRewardRequest?.invoke() }
            .create()
    }

    companion object {
        fun newInstance() = AtmWithDrawADDialogFragment()
    }
}
