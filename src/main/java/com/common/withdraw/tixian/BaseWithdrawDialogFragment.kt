/*
 * Runs a full-screen withdraw dialog that binds a layout and a ViewModel, then turns ViewModel
 * LiveData signals into UI steps: a pay-bind popup, a verify dialog, a phone-state permission
 * request or a reward ad, each of which calls back into the ViewModel. Setup runs in a fixed
 * order: onCreate sets the style, onCreateView styles the window and inflates the binding, and
 * onViewCreated creates the ViewModel before initView, createObserver and initData. Each onResume
 * schedules a delayed lazy load that starts watching network state. A ContinueEvent with code 999
 * from EventBus resumes the withdraw call, and the dismiss, cancel and dismissWithResult paths
 * notify the DismissListener.
 */
package com.common.withdraw.tixian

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.common.withdraw.R
import com.common.withdraw.dialog.PayBindDialog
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

import com.common.withdraw.tixian.WithdrawTwoBaseViewModel.DismissListener
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/**
 * Subclasses supply layoutId() and fix VM and DB through the type arguments, and getVmClazz reads
 * the VM class from those arguments.
 */
abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {
    /**
     * mDatabind is assigned in onCreateView and mViewModel in onViewCreated, so reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mDatabind: DB
    lateinit var mViewModel: VM

    private var result: Any? = null
    /**
     * Read through the open isDismissBlocked(), so a subclass can also block dismissal by
     * overriding that method.
     */
    private var dismissBlocked: Boolean = false
    private var dismissListener: DismissListener? = null

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var adPresenter: BestInterFullRewardAdPresenter? = null


    //region 布局初始化
    /**
     * 布局ID
     */
    abstract fun layoutId(): Int


    /**
     * 请求数据
     */
    open fun initData() {}

    /**
     * 初始化 View
     *
     * @param savedInstanceState Bundle?
     */
    open fun initView(savedInstanceState: Bundle?) {
        // The guard matters because EventBus throws when an object registers twice, and initView
        // runs again whenever the view is recreated; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This must run before the observers are attached and before any verification call that
        // needs the activity.
        mViewModel.initWithActivity(requireActivity())
        // The launcher is registered during onViewCreated, before STARTED, as AndroidX requires.
        // The callback ignores the grant result, so phone verification goes ahead even if the user
        // denies the permission.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
                mViewModel.verifyPhoneByYiDun()
            }
    }

    /**
     * 创建观察者
     */
    open fun createObserver() {
        Log.e("WithdrawLog", "base-createObserver")

        mViewModel.txTypeLiveData.observe(this) { txType ->
            Log.e("WithdrawLog", "base-收到事件")
            showPayBindDialog(txType)
        }
        // When withdrawInfo.isBig is true, the explanatory dialog is shown first; the !! throws if
        // bigVerifyContent is null. Otherwise the captcha starts at once.
        mViewModel.captchaRequiredLiveData.observe(this) { needVerify ->
            if (mViewModel.withdrawInfo?.isBig == true) {
                showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!)
            } else {
                mViewModel.startYiDunCaptcha()
            }

        }
        mViewModel.phoneVerifyRequiredLiveData.observe(this) { needVerify ->
            requestPhoneStatePermission()
        }
        mViewModel.withdrawStateLiveData.observe(this) { success ->

        }
        // Plays a reward ad with status 999, which is the same code that onContinueEvent handles.
        mViewModel.videoRequiredLiveData.observe(this) {
            showRewardAd(requireActivity(), 999)
        }
        mViewModel.withdrawInfoLiveData.observe(this) { data ->
            Log.e("WithdrawLog", "successDialogType:" + mViewModel.source)
            when (mViewModel.source) {
                else -> {
                }
            }
        }
    }


    /**
     * 创建 ViewModel
     */
    private fun createViewModel(): VM {
        // The ViewModel is scoped to this fragment, so it survives a view recreation but not the
        // destruction of the fragment.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * If READ_PHONE_STATE is already granted, the list stays empty and verification runs directly.
     * Otherwise the system prompt is shown first. Nothing happens when the fragment is detached.
     */
    private fun requestPhoneStatePermission() {
        val activity = this.activity ?: return
        val permissionsToRequest = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        )
            permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE)

        if (permissionsToRequest.isEmpty()) {
            mViewModel.verifyPhoneByYiDun()
        } else {
            permissionLauncher?.launch(permissionsToRequest.toTypedArray())
        }
    }

    //endregion 布局初始化

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing any earlier instance of this fragment first keeps a repeated show() from
            // failing with an already-added error. Failures such as committing after the state is
            // saved are printed and swallowed, so in that case the dialog simply does not appear.
            val transaction = manager.beginTransaction()
            transaction.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener is notified before the dialog closes. dismissAllowingStateLoss lets this work
     * even after onSaveInstanceState.
     */
    open fun dismissWithResult(result: Any? = null) {
        this.result = result
        notifyDismissListener()
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // While dismissal is blocked, DialogFragment's own dismiss handling is skipped entirely.
        if (!isDismissBlocked()) {
            super.onDismiss(dialog)
        }
    }

    // Back or a touch outside cancels the dialog without dismissWithResult, so the listener is
    // notified here.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyDismissListener()
    }

    open fun isDismissBlocked(): Boolean = dismissBlocked

    fun setOnDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    private fun notifyDismissListener() {
        dismissListener?.onDismiss()

    }

    override fun dismiss() {
        notifyDismissListener()

        super.dismiss()
    }

    // 显示验证对话框
    open fun showVerifyDialog(verifyContent: String) {
        // The verify button closes this dialog and starts the captcha. The close icon only
        // dismisses it, which leaves the withdraw flow stopped.
        val verifyDialog = VerifyDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<TextView>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        // verifyContent is rendered as HTML markup, not shown as plain text.
        tvMsg.text = Html.fromHtml(verifyContent)
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            mViewModel.startYiDunCaptcha()
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.apply {
            setView(view)
            if (!isShowing) {
                show()
            }
        }
    }

    // 显示奖励广告
    fun showRewardAd(activity: Activity, status: Int) {
        // The presenter is fetched once and reused for later ads from this fragment.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val adRequest = RewardAdRequest(activity, 5000)
        adRequest.configure(status, "", "")
        adRequest.setListener(null)
        adPresenter?.showAd(activity, adRequest.getAdRequest(), RewardAdCallback(adRequest))
    }

    // 检查 Activity 是否已丢失
    open fun isActivityGone(): Boolean {
        val activity = activity
        // Returns true if any one check fails, and callers then skip work that needs a live
        // activity.
        return activity == null ||
                activity.isFinishing ||
                activity.isDestroyed ||
                !isAdded ||
                isDetached
    }

    /**
     * Delay in milliseconds before loadLazyData runs after the fragment becomes visible;
     * subclasses can override it.
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * Stays true until the first lazy load, and onViewCreated sets it back to true for each new
     * view.
     */
    private var pendingLazyLoad = true
    private val handler = Handler()

    private fun onVisible() {
        // onResume runs while the lifecycle still reports STARTED, so this check passes there.
        // With the default delay, the load runs 300 ms after resume.
        if (lifecycle.currentState != Lifecycle.State.STARTED) return
        if (pendingLazyLoad) handler.postDelayed({ loadLazyData() }, lazyLoadTime())
    }

    private fun loadLazyData() {
        if (isActivityGone()) return // 检查 Activity 是否有效
        // A value delivered during this observe call is ignored, because pendingLazyLoad is
        // cleared only on the next line. Only later network changes reach onNetworkStateChanged.
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, Observer {
            if (!pendingLazyLoad) onNetworkStateChanged(it)
        })
        pendingLazyLoad = false
    }

    private var gravity = Gravity.CENTER

    /**
     * The ViewModel is created before initView, which uses it. Observers are attached before
     * initData so they see anything it posts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //允许懒加载
        pendingLazyLoad = true
        //初始化 ViewModel
        mViewModel = createViewModel()
        //初始化 View
        initView(savedInstanceState)
        //创建观察者
        createObserver()
        //请求数据
        initData()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops pending lazy-load posts so loadLazyData cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only removes the title.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists at this point, so its window can be styled before the content
        // is inflated.
        applyWindowStyle()
        //关联 ViewDataBinding
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Lets LiveData bound in the layout update while this fragment is active.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val code = event?.code
        if (code != null) {
            when (code) {
                999 -> {
                    // Mode 0 uses verifyAndWithdraw and mode 1 uses verifyAndWithdrawBySelectType.
                    // Other modes, other codes and a null event do nothing.
                    when (mViewModel.withdrawMode) {
                        0 -> mViewModel.verifyAndWithdraw(mViewModel.withdrawInfo)
                        1 -> mViewModel.verifyAndWithdrawBySelectType(mViewModel.withdrawInfo)
                    }

                }

            }

        }
    }

    private fun applyWindowStyle() {
        val window: Window? = dialog?.window
        // If the fragment is detached or has no window, the default styling is left in place.
        if (activity == null || window == null) return
        //外部是否可点击
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
        val winParams: WindowManager.LayoutParams = window.attributes
        winParams.gravity = gravity

        window.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//背景透明
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // Dims the content behind the dialog at 0.82, on a scale from 0.0 to 1.0.
            setDimAmount(0.82F)//背景暗淡度 0.0~1.0
            //宽高填充屏幕
            winParams.width = WindowManager.LayoutParams.MATCH_PARENT
            winParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = winParams
        }

    }

    /**
     * In the popup callback, payType 2 calls bindZfb and any other value calls bindWx; for
     * example, payType 1 binds through bindWx.
     */
    private fun showPayBindDialog(type: Int) {
        activity?.let {
            val dialog = XPopup.Builder(it)
                .asCustom(PayBindDialog(it, type, { payType ->
                    if (payType == 2) mViewModel.bindZfb() else mViewModel.bindWx()
                }))
            dialog.show()
        }
    }
}
