/*
 * Abstract base for withdrawal dialogs: it inflates a data-binding layout in a transparent
 * full-screen window, creates the subclass's view model and turns that view model's LiveData
 * events into follow-up UI. Those events lead to a pay-account binding popup, a captcha or
 * big-amount verification dialog, a phone-state permission request, or a reward ad. Setup runs in
 * a fixed order: onCreateView prepares the window and inflates; onViewCreated creates the view
 * model, then runs initView (EventBus and permission launcher registration), createObserver and
 * initData. On the first resume of each view, a delayed task subscribes to network state. A
 * ContinueEvent with code 999, posted on EventBus, resumes the withdrawal after the reward ad.
 */
package com.common.withdraw.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Job
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/**
 * 提现对话框基类
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {

    /**
     * Runs the delayed lazy-load task; onDestroy clears its queue, so that task cannot fire after
     * the fragment is destroyed.
     */
    private val handler = Handler()

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /**
     * When true, onDismiss skips DialogFragment's own dismissal handling; subclasses can also
     * override isSkipDismiss.
     */
    private var skipDismiss = false


    /**
     * Applied to the window's layout params in setupWindow.
     */
    private var gravity = Gravity.CENTER
    /**
     * Cancelled in dismiss before the superclass dismisses.
     */
    private var cancellableTask: Job? = null

    /**
     * Reset in each onViewCreated and cleared once the network subscription is made, so the
     * subscription happens once per view; it also holds back network callbacks until then.
     */
    private var needLazyLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before DialogFragment builds its dialog, which happens after
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    private var adPresenter: BestInterFullRewardAdPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog and window already exist here, and requestFeature must run before
        // DialogFragment sets the returned view as the dialog content.
        setupWindow()

        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        needLazyLoad = true
        // Must come first: initView and createObserver both read mViewModel.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, which re-registers if the view is created
        // again.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isSkipDismiss())
            super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    open fun isFragmentInvalid(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed ||
                !isAdded || isDetached
    }

    private fun onVisible() {
        // Inside onResume the fragment lifecycle still reports STARTED (it reaches RESUMED after
        // the callback), so this lets a resume through while needLazyLoad is set.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !needLazyLoad) {
            return
        }
        // Delay is lazyLoadTime(), 300 ms by default; the task is dropped if the fragment became
        // invalid meanwhile.
        handler.postDelayed({
            if (isFragmentInvalid()) return@postDelayed
            // Any state delivered while needLazyLoad is still true, before the flag is cleared
            // just below, is not forwarded to onNetworkStateChanged.
            NetworkStateManager.instance.mNetworkStateCallback
                .observeInFragment(this) { netState ->
                    if (!needLazyLoad) {
                        onNetworkStateChanged(netState)
                    }
                }
            needLazyLoad = false
        }, lazyLoadTime())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing this fragment first keeps a repeated show from failing as already added;
            // any exception here is printed and swallowed, and the dialog then does not appear.
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 注册 ViewModel 数据的观察
     */
    open fun createObserver() {
        Log.e("withdraw_dbg", "base-createObserver")

        mViewModel.apply {
            // The type goes to PayBindDialog, which passes it back: 2 calls bindZfb, any other
            // value calls bindWx.
            txTypeLiveData.observe(this@BaseWithdrawDialogFragment) { type ->
                Log.e("withdraw_dbg", "base-收到事件")
                showPayBindDialog(type)
            }
            captchaRequiredLiveData.observe(this@BaseWithdrawDialogFragment) {
                // A big withdrawal needs bigVerifyContent to be non-null and shows the verify
                // dialog first; its button then starts the same captcha as the else branch.
                if (mViewModel.withdrawInfo?.isBig == true) {
                    showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!)
                } else {
                    mViewModel.startYiDunCaptcha()
                }
            }
            phoneVerifyRequiredLiveData.observe(this@BaseWithdrawDialogFragment) {
                requestPhonePermission()
            }
            withdrawStateLiveData.observe(this@BaseWithdrawDialogFragment) {
            }
            videoRequiredLiveData.observe(this@BaseWithdrawDialogFragment) {
                // Code 999 is the value onContinueEvent matches to resume the withdrawal.
                showRewardAd(requireActivity(), 999)
            }

            withdrawInfoLiveData.observe(this@BaseWithdrawDialogFragment) {
                Log.e("withdraw_dbg", "successDialogType:${mViewModel.source}")
                mViewModel.source
            }
        }
    }


    private fun showPayBindDialog(type: Int) {
        activity?.let {
            XPopup.Builder(it)
                .asCustom(PayBindDialog(it, type, callback = {
                    if (it == 2) {
                        mViewModel.bindZfb()
                    } else {
                        mViewModel.bindWx()
                    }
                }))
                .show()
        }
    }


    private fun createViewModel(): VM {
        // Scoped to this fragment, so each dialog instance gets its own view model.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    open fun initData() = Unit

    /**
     * 初始化功能
     */
    open fun initView(savedInstanceState: Bundle?) {
        // Guarded because initView runs again for each new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.initWithActivity(requireActivity())
        // 注册权限的启动器
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                mViewModel.verifyPhoneByYiDun()
            }
    }

    open fun lazyLoadTime(): Long = 300L

    @Suppress("UNUSED_PARAMETER")
    open fun onNetworkStateChanged(netState: NetState) {
        // no-op: 提现 Dialog 如需处理网络状态可覆写
    }

    abstract fun layoutId(): Int

    /**
     * 显示激励广告
     */
    fun showRewardAd(activity: Activity, type: Int) {
        // Fetched once and reused for later ads.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val rewardAdRequest = RewardAdRequest(activity, 5000).apply {
            configure(type, "", "")
            setListener(null)
        }

        adPresenter?.showAd(
            activity,
            rewardAdRequest.getAdRequest(),
            RewardAdCallback(rewardAdRequest)
        )
    }

    /**
     * 显示验证对话框（大额提现）
     */
    open fun showVerifyDialog(verifyContent: String) {
        // Unlike this base dialog, the verify dialog can be cancelled by an outside touch.
        val dialog = VerifyDialog(activity, true)
        dialog.setCanceledOnTouchOutside(true)
        val dialogView = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tv_msg)
        val tvButton = dialogView.findViewById<TextView>(R.id.verify_btn)
        val closeIv = dialogView.findViewById<ImageView>(R.id.closeIv)
        // verifyContent is rendered as HTML.
        tvMsg.text = Html.fromHtml(verifyContent)
        tvButton.setOnClickListener {
            dialog.dismiss()
            mViewModel.startYiDunCaptcha()
        }
        closeIv.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setView(dialogView)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 设置窗口
     */
    private fun setupWindow() {
        // Returns without changes if the dialog, its window or the activity is missing.
        val window = dialog?.window ?: return
        if (activity == null) return
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val params = window.attributes
        params.gravity = gravity
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setDimAmount(0.82f)
        // Full screen with a transparent background, so the layout draws its own visible area.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }


    override fun dismiss() {
        cancelPendingTask()
        super.dismiss()
    }

    private fun cancelPendingTask() {
        cancellableTask?.cancel()
    }


    open fun isSkipDismiss(): Boolean  = skipDismiss


    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Only READ_PHONE_STATE is checked; if it is already granted, verification runs at once with
     * no prompt.
     */
    private fun requestPhonePermission() {
        activity?.let {
            val permissions = mutableListOf<String>()
            val phone = Manifest.permission.READ_PHONE_STATE
            if (ContextCompat.checkSelfPermission(
                    it,
                    phone
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissions.add(phone)
            }
            if (permissions.size == 0) {
                mViewModel.verifyPhoneByYiDun()
                return
            }
            permissionLauncher?.launch(permissions.toTypedArray())
        }
    }


    /**
     * Delivered on the main thread, so the view-model calls run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val requestCode = event?.code
        if (requestCode != null && requestCode == 999) {
            // Mode 0 calls verifyAndWithdraw, mode 1 calls verifyAndWithdrawBySelectType, and any
            // other mode does nothing.
            when (mViewModel.withdrawMode) {
                0 -> {
                    mViewModel.verifyAndWithdraw(
                        mViewModel.withdrawInfo
                    )
                }

                1 -> {
                    mViewModel.verifyAndWithdrawBySelectType(
                        mViewModel.withdrawInfo
                    )
                }

                else -> {

                }
            }
        }
    }

}
