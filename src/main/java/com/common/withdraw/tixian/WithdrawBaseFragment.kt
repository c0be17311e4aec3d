/*
 * Reacts to a withdraw view model's LiveData signals by showing dialogs, requesting phone
 * permission and playing a reward ad before retrying a withdrawal. initView binds the view model
 * to the host activity, registers the fragment on the default EventBus and creates the permission
 * launcher. createObserver then routes each LiveData to its own handler. The ad path runs from the
 * ATM dialog through onRewardAdRequested to showRewardVideoAd with code 999, and a ContinueEvent
 * carrying 999 then calls withDraw with the view model's stored withdrawInfo. onDestroy
 * unregisters from EventBus and clears the view model.
 */
package com.common.withdraw.tixian

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawTipDialog
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import com.garrilix.mvvm.base.BaseVmDbFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickThrottle
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest

/**
 * Generic over the view model and binding types; layoutId returns 0 here, leaving the layout to
 * subclasses.
 */
open class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB: ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * Created lazily on the first video request and reused for later ones.
     */
    private var atmDialog: AtmWithDrawADDialogFragment? = null

    /**
     * Obtained through getInstance on the first ad show and kept for later shows.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Stays null until initView runs, and checkPhonePermission launches it through a safe call, so
     * a request made before then does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun layoutId(): Int {
        return 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.initWithActivity(requireActivity())
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Registered once during setup; the callback hands the per-permission grant map to
        // onPermissionResult.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                onPermissionResult(results)
            }
    }

    override fun createObserver() {
        Log.e("gaohua", "base-createObserver")
        // Each observer uses the fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        mViewModel.txTypeLiveData.observe(this) {
            onPayBindStatus(it)
        }
        mViewModel.phoneVerifyRequiredLiveData.observe(this) {
            onPhoneVerifyRequested(it)
        }
        mViewModel.withdrawStateLiveData.observe(this) {
            onWithdrawTipRequested(it)
        }
        mViewModel.videoRequiredLiveData.observe(this) {
            onVideoRequired(it)
        }
        mViewModel.withdrawInfoLiveData.observe(this) {
            onWithdrawInfo(it)
        }

    }

    override fun initData() {
    }

    private fun onWithdrawInfo(withdrawInfo: WithdrawInfoBean?) {

    }

    private fun onPayBindStatus(txType: Int) {
        showPayBindDialog(txType)
    }

    private fun onPhoneVerifyRequested(requested: Boolean?) {
        Log.e("gaohua", "校验手机号..")
        checkPhonePermission()
    }

    private fun checkPhonePermission(){
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        val requestList = ArrayList<String>()
        // Only READ_PHONE_STATE is checked, so the list is either empty and verification starts at
        // once, or holds that one permission to request.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("gaohua", "授权..")
            requestList.add(android.Manifest.permission.READ_PHONE_STATE)
        }
        if (requestList.size == 0) {
            Log.e("gaohua", "校验..")
            mViewModel.verifyPhoneByYiDun()
        } else {
            permissionLauncher?.launch(requestList.toTypedArray())
        }
    }

    private fun onWithdrawTipRequested(requested: Boolean?){
        showWithdrawTipDialog(0)
    }

    private fun onVideoRequired(requested: Boolean?){
        // money is turned into text while nullable, so a missing withdrawInfo or money yields the
        // string "null".
        showAtmWithDrawDialog(mViewModel.withdrawInfo?.money.toString(), mViewModel.withdrawInfo?.txType!!)
    }

    private fun showAtmWithDrawDialog(amount: String, txType:Int) {
        // When ClickThrottle refuses, no dialog appears.
        if (!ClickThrottle.isAllowed()) return
        if (atmDialog == null) atmDialog = AtmWithDrawADDialogFragment.newInstance()
        // The already-showing check prevents stacking the dialog, while the reward listener is
        // still set on every call; the boolean argument is true only when txType is 2.
        if (atmDialog?.isDialogShowing() != true)
            atmDialog?.showDialog(childFragmentManager, javaClass.simpleName, amount, (txType == 2))
        atmDialog?.setOnRewardRequest {
            onRewardAdRequested()
        }
    }

    private fun onRewardAdRequested() {
        val activity = requireActivity()
        // Request code 999 is matched again in onContinueEvent
        showRewardVideoAd(activity, 999)
    }
    fun showRewardVideoAd(activity: Activity, reqCode: Int) {
        if (adPresenter == null) adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        val adRequest = RewardAdRequest(activity = activity, showTime = 5000).apply {
            configure(pid = reqCode, userId = "", extData = "")
            setListener(null)
        }
        adPresenter?.showAd(activity, adRequest.getAdRequest(), RewardAdCallback(adRequest))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event or any other code is ignored.
        if (event?.code == 999) {
            mViewModel.withDraw(mViewModel.withdrawInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Unregistering here pairs with the registration in initView.
        mViewModel.clear()
    }

    fun showPayBindDialog(txType: Int) {
        activity?.let { activity ->
            val popup = XPopup.Builder(activity)
            val pop = PayBindDialog(activity, txType, {
                // The callback receives the chosen type: 2 calls bindZfb, and any other value
                // calls bindWx.
                if (it == 2) {
                    mViewModel.bindZfb()
                } else {
                    mViewModel.bindWx()
                }
            })
            popup.asCustom(pop)
            pop.show()
        }
    }

    fun showWithdrawTipDialog(tipType: Int) {
        activity?.let { activity ->
            val popup = XPopup.Builder(activity)
            // The popup is kept after dismissal and ignores outside taps; onWithdrawTipRequested
            // always passes tip type 0.
            popup.isDestroyOnDismiss(false)
            popup.dismissOnTouchOutside(false)
            val pop = WithdrawTipDialog(activity, tipType, {

            })
            popup.asCustom(pop)
            pop.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Verification runs whatever the grant map holds, denied permissions included.
        mViewModel.verifyPhoneByYiDun()
    }

}
