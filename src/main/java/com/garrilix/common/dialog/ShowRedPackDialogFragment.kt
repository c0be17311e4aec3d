/*
 * Shows a red-packet reward at the top of the screen in a transparent dialog that cannot be
 * cancelled by an outside touch. It lists the credited amount, the current balance and how much
 * more must be earned before a withdrawal. Each value is formatted by Money.format. redPackage
 * must be assigned before the view is created, because initViews reads it once. The close icon,
 * the close text and the back key all go through close, which notifies callback before dismissing.
 * show and showSafely use the same remove-then-show pattern, with a reflective,
 * state-loss-tolerant fallback.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R
import com.garrilix.common.bean.ccy.RedPackageBean
import unnamed.ClickTracer
import unnamed.Money
import unnamed.RedPackCallback

class ShowRedPackDialogFragment : DialogFragment(), View.OnClickListener {

    private var activity: Activity? = null
    private var dialog: Dialog? = null
    /**
     * Read only in initViews, which supplies the red, balance and difference values shown.
     */
    var redPackage: RedPackageBean? = null
    // 关闭弹窗时的回调
    var callback: RedPackCallback? = null

    private fun initViews(view: View) {
        // When redPackage is null, no text is filled and no click listeners are attached. That
        // leaves the back key as the only way to close.
        val redPackageRespond = redPackage ?: return

        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        val closeTv = view.findViewById<TextView>(R.id.closeTv)
        val cashTv = view.findViewById<TextView>(R.id.cashTv)
        val balanceTv = view.findViewById<TextView>(R.id.balanceTv)
        val targetMoneyTv = view.findViewById<TextView>(R.id.targetMoneyTv)

        closeIv.setOnClickListener(this)
        closeTv.setOnClickListener(this)
        cashTv.text = "+" + Money.format(redPackageRespond.red)
        balanceTv.text = "余额：" + Money.format(redPackageRespond.balance)
        // Builds a sentence saying to earn the formatted difference more to be able to withdraw.
        targetMoneyTv.text = "再赚" + Money.format(redPackageRespond.difference) + "即可提现"
    }

    override fun onClick(v: View?) {
        try {
            Log.e("clicklog","点击了...")
            ClickTracer.trace()
            // A null view has a null id, so it matches no branch and is ignored.
            when (v?.id) {
                R.id.closeIv, R.id.closeTv -> {
                    close()
                }
            }
        } catch (e: Exception) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog = getDialog()
        activity = getActivity()
        if (dialog != null && activity != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val window = dialog!!.window!!
            val params = window.attributes
            // The dialog is pinned to the top of the window, not centered.
            params.gravity = Gravity.TOP
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = inflater.inflate(R.layout.dialog_cash_red_pack, container, false)
        initViews(view)

        getDialog()!!.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close()
                // Returning true consumes the back key after close, so the dialog does not handle
                // it again.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            showSafely(manager, tag)
        }

    }

    fun close() {
        // The callback fires before the dismiss attempt, so it still runs even if dismissing
        // throws. It also runs on every call to close.
        callback?.onClosed()
        try {
            // Dismissing with state loss allowed avoids the exception a normal dismiss raises
            // after the state is saved. Anything else thrown is printed.
            this.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Marks the fragment as not dismissed and as shown by itself through DialogFragment's private
     * fields. It then adds the fragment with commitAllowingStateLoss. Missing or inaccessible
     * fields are printed, and the add goes ahead regardless.
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this@ShowRedPackDialogFragment, false)
        } catch (ignored: NoSuchFieldException) {
            ignored.printStackTrace()
        } catch (ignored: IllegalAccessException) {
            ignored.printStackTrace()
        }

        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissField.isAccessible = true
            dismissField.set(this@ShowRedPackDialogFragment, true)
        } catch (ignored: NoSuchFieldException) {
            ignored.printStackTrace()
        } catch (ignored: IllegalAccessException) {
            ignored.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()

    }
}
