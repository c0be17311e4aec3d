package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.common.R
import com.garrilix.common.databinding.DialogFinishTaskBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class FinishTaskDialog(
    context: Context,
    private val mode: Int,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    private var binding: DialogFinishTaskBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_finish_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            clickHandler = ClickHandler()
            this.mode = this@FinishTaskDialog.mode
        }
    }

    inner class ClickHandler {
        fun onConfirm() {
            dismiss()
            confirmCallback.invoke()
        }

        fun onClose() {
            dismiss()
        }
    }
}
