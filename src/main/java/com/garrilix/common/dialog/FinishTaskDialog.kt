/*
 * Shows a centered XPopup dialog from the dialog_finish_task layout, bound with data binding. The
 * layout gets the constructor's mode value and a click handler. Confirm runs the supplied
 * callback, and close dismisses the popup.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidCallback

@SuppressLint("ViewConstructor")
class FinishTaskDialog(context: Context, mode: Int, confirmCallback: VoidCallback<Unit>) : CenterPopupView(context) {

    private var binding: DialogFinishTaskBinding? = null

    private var confirmCallback: VoidCallback<Unit> = confirmCallback

    private var mode: Int = mode

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the popup content view that was already inflated from getImplLayoutId. Binding is
        // null until onCreate runs.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = ClickHandler()
            this.mode = this@FinishTaskDialog.mode
        }
    }

    inner class ClickHandler {
        fun onConfirm() {
            // Confirm does not dismiss the popup itself, so the callback must close it if that is
            // wanted.
            confirmCallback.invoke()
        }

        fun onClose() {
            dismiss()
        }
    }
}
