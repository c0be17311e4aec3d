package com.garrilix.common.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.VoidCallback

@SuppressLint("ViewConstructor")
class FinishTaskDialog protected constructor() : CenterPopupView(null) {

    private var binding: DialogFinishTaskBinding? = null

    private var confirmCallback: VoidCallback<Unit>? = null

    private var mode: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = ClickHandler()
            // Copies the dialog's mode into the binding once, at creation, so setting mode later
            // does not update the layout.
            this.mode = this@FinishTaskDialog.mode
        }
    }

    inner class ClickHandler {
        fun onConfirm() {
            // Throws if no confirm callback was set before the button is tapped.
            confirmCallback!!.invoke()
        }

        fun onClose() {
            dismiss()
        }
    }
}
