/*
 * Shows rules text, given as an HTML string, in a centered dialog with a transparent background
 * that cannot be cancelled by an outside touch. htmlContent is read once, when onCreateView calls
 * initViews, so it must be set before the fragment's view is created. The close text and the back
 * key both dismiss with state loss allowed. show first removes this instance from the manager and
 * then shows it normally. If that throws, showSafely sets DialogFragment's internal shown flags by
 * reflection and adds the fragment with commitAllowingStateLoss.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R
import unnamed.ClickTracer

class RulesH5DialogFragment : DialogFragment(), View.OnClickListener {
    private var dialog: Dialog? = null
    private var activity: Activity? = null
    private var closeView: TextView? = null
    /**
     * A null value shows an empty rules text.
     */
    var htmlContent: String? = null

    private fun initViews(view: View) {
        closeView = view.findViewById(R.id.closeTv)
        val contentView = view.findViewById<TextView>(R.id.ruleContentTv)

        closeView!!.setOnClickListener(this)
        // Concatenating the Spanned result with a String produces a plain String, so the text view
        // gets the HTML's characters without its styling spans.
        contentView.text = "" + Html.fromHtml(htmlContent ?: "")
    }

    override fun onClick(v: View) {
        // Any exception from tracing or dismissing is caught and dropped here.
        try {
            Log.e("clicklog","点击了...")
            ClickTracer.trace()
            when (v.id) {
                R.id.closeTv -> {
                    dismissAllowingStateLoss()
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
        // Window setup runs only when both the dialog and the host activity exist. Otherwise the
        // view is still inflated without these settings.
        if (dialog != null && activity != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val window = dialog!!.window!!
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = inflater.inflate(R.layout.dialog_rules_h5, container, false)
        initViews(view)
        // This asserts that a dialog exists, unlike the guarded block above.
        getDialog()!!.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss()
            }
            // Returning false leaves the back key unconsumed, but the dialog is non-cancelable, so
            // only the dismiss above closes it.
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
            // The removal is committed in its own transaction before super.show adds the fragment
            // again.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // A commit after the state is saved raises IllegalStateException; any such exception
            // routes to the reflective fallback.
            showSafely(manager, tag)
        }

    }

    /**
     * Sets mDismissed to false and mShownByMe to true, the flags a normal show would set, then
     * adds the fragment allowing state loss. If a field is not found, the error is printed and the
     * add still happens.
     */
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this@RulesH5DialogFragment, false)
        } catch (ignored: NoSuchFieldException) {
            ignored.printStackTrace()
        } catch (ignored: IllegalAccessException) {
            ignored.printStackTrace()
        }

        try {
            val dismissField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissField.isAccessible = true
            dismissField.set(this@RulesH5DialogFragment, true)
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
