/*
 * Shows a bottom input popup for chat messages and reports typing and sending back through two
 * callbacks. The companion show() tracks one popup in currentPopup. Before building a new popup,
 * it dismisses the tracked one if that is still showing, and the new popup opens the keyboard
 * automatically. onCreate binds the layout and calls initEvent, which wires a text watcher, the
 * keyboard send action and a throttled send button, and registers a global-layout listener on the
 * activity's decor view. That listener measures the hidden part of the window and dismisses the
 * popup when the keyboard height drops under 100 dp, and onDestroy removes it again.
 */
package com.garrilix.feed.chat_group.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.feed.R
import com.garrilix.feed.databinding.ChatGroupDialogInputBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import unnamed.Logger
import unnamed.setThrottleClick
import unnamed.NumberFormatHelper

/**
 * 用户聊天输入文字弹窗
 */
@SuppressLint("ViewConstructor")
class ChatGroupInputDialog private constructor(
    private val activity: Activity,
    private val afterTextChangedListener: (String) -> Unit,
    private val sendListener: (String) -> Unit,
) : BottomPopupView(activity) {

    companion object {

        /**
         * Shared by all calls of show(); it keeps the last popup built even after that popup is
         * dismissed and destroyed.
         */
        private var currentPopup: BasePopupView? = null

        /**
         * activity 所在页面
         * afterTextChangedListener 输入变化回调,回调里没做防抖，需要在外面自己做
         * sendListener 发送点击回调
         */
        fun show(
            activity: Activity?,
            afterTextChangedListener: (String) -> Unit,
            sendListener: (String) -> Unit
        ): BasePopupView {

            // Only a popup that is still showing is dismissed; one that has already closed is
            // simply replaced below.
            if (currentPopup?.isShow == true) {
                currentPopup?.dismiss()
            }

            // Drag gestures and outside taps do not close this popup; the back key, a send and the
            // keyboard-collapse check in checkKeyboardHeight do.
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false) // 点击外部是否关闭
                .dismissOnBackPressed(true) // 拦截返回按键
                .isDestroyOnDismiss(true)
                .isClickThrough(false)
                .enableDrag(false) // 禁用拖动手势
                .isTouchThrough(true) // 底层是否响应弹窗的拖动手势
                .autoOpenSoftInput(true) //自动弹出输入法
                .autoCloseSoftInput(true) // 自动关闭输入法
                .asCustom(
                    ChatGroupInputDialog(
                        activity!!,
                        { afterTextChangedListener(it) },
                        { sendListener(it) }
                    )
                )
                .apply {
                    // currentPopup is assigned before show(), so the value returned below is the
                    // popup just built and shown.
                    currentPopup = this
                    currentPopup?.show()
                }

            // currentPopup was set in the apply block above, so it is non-null at this point.
            return currentPopup!!
        }
    }

    /**
     * Stays null until onCreate binds popupImplView, which is why every use goes through a safe
     * call.
     */
    private var binding: ChatGroupDialogInputBinding? = null
    /**
     * Held as a single instance so that onDestroy can remove the same listener object that
     * initEvent added.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardHeight() }

    override fun getImplLayoutId(): Int = R.layout.chat_group_dialog_input

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        initEvent()
    }

    /**
     * 发送点击事件处理
     */
    private fun sendMessage() {
        // The bound text is trimmed so whitespace-only input counts as empty; a null text becomes
        // an empty string and also triggers the toast.
        val msg = binding?.text?.trim() ?: ""
        if (TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(context.getString(R.string.chat_group_what_you_say))
            return
        }

        // The callback gets the trimmed text, so "  hi " is sent as "hi".
        sendListener(msg)

        binding?.text = ""

        // Each successful send closes the popup, so another show() call is needed for the next
        // message.
        dismiss()
    }

    private fun initEvent() {
        binding?.apply {
            inputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // empty
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // empty
                }

                override fun afterTextChanged(editable: Editable?) {
                    //激活发送按钮颜色
                    binding?.actionButton?.setActivated(!TextUtils.isEmpty(editable))
                    // Receives the untrimmed text on every single edit, including the clear done
                    // by sendMessage when the binding drives the edit field.
                    afterTextChangedListener(editable.toString())
                }
            })

            /**
             * 设置键盘发送按钮的回调
             */
            inputEdit.setOnEditorActionListener { _, actionId, _ ->
                Logger.debug("ChatGroupInputDialog", "actionId_is_$actionId")
                // Returning true only for the send action consumes the send key, other actions
                // keep default handling.
                val isIme = actionId == EditorInfo.IME_ACTION_SEND
                if (isIme) {
                    sendMessage()
                }
                isIme
            }

            //发送按钮
            actionButton.setThrottleClick {
                // The button and the keyboard send action both go through sendMessage, so both
                // apply the empty check and dismiss.
                sendMessage()
            }
        }

        //键盘高度
        val decorView = this.activity.window.decorView
        // This listener is added on the activity's decor view each time the popup is created and
        // removed when the popup is destroyed on dismiss.
        decorView.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal the listener would stay on the activity's decor view and keep
        // calling checkKeyboardHeight for a destroyed popup.
        activity.window.decorView.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }


    /**
     * 检查键盘高度
     */
    private fun checkKeyboardHeight() {

        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // The hidden height is the decor view height minus the visible frame height; for example,
        // a 2400 px decor view with a 1500 px visible frame gives 900 px, which is converted to dp
        // next.
        val h =  activity.window.decorView.height - (rect.bottom - rect.top)
        val keyboardHeight = NumberFormatHelper.px2dp(h)
        // Anything under 100 dp is treated as a closed keyboard, so the popup stays open only
        // while a keyboard of at least that height is shown.
        if (keyboardHeight < 100) {
            //键盘收起时关闭弹窗
            dismiss()
        }
    }


}
