/*
 * Shows a withdrawal dialog with a two-column grid of amounts and a coin or cash type, then
 * decides whether to withdraw, ask for task videos or offer a reward ad. Page data from
 * FeedWithdrawViewModel's pages LiveData fills the adapter, the balance and the button label.
 * Clicks arrive through ClickProxy and read selectedIndex and txType, the state shared by click
 * handlers, observers and startWithdraw. Results come back as observed LiveData that open the
 * success, red-packet or task dialogs. getInstance must run before showDialog, which otherwise
 * shows nothing, and onDestroy releases the shared instance.
 */
package com.garrilix.feed.ui.fragment

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.RequestCodes
import com.garrilix.common.event.UpdateUserInfoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.common_ui.dialog.MakePaymentDialog
import com.garrilix.feed.R
import com.garrilix.feed.databinding.FragmentWithdrawFeedBinding
import com.garrilix.feed.ui.adapter.FeedWithdrawItemAdapter
import com.garrilix.feed.ui.dialog.WithdrawRedResultDialog
import com.garrilix.feed.ui.dialog.WithdrawTaskDialog
import com.garrilix.feed.viewmodel.FeedWithdrawViewModel
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.ClickThrottle
import unnamed.NumberFormatHelper
import unnamed.JsonUtil
import unnamed.PrefStore
import unnamed.ChatGroupJumpHelper
import unnamed.SwitchConfig

class FeedWithdrawFragment : BaseWithdrawDialogFragment<FeedWithdrawViewModel, FragmentWithdrawFeedBinding>() {
    /**
     * Position in withdrawAdapter.data, not an item reference. The pages observer re-marks
     * whatever item sits at this position after each reload, and a successful withdrawal resets it
     * to 0.
     */
    private var selectedIndex = 0
    // 1 = coin withdraw, 2 = cash withdraw
    private var txType = 1
    /**
     * Its data list is what selectedIndex indexes, and it is replaced on every pages update.
     */
    private val withdrawAdapter by lazy { FeedWithdrawItemAdapter() }

    companion object {
        private const val TAG = "WithdrawFragment"

        /**
         * Held across shows, so txType and selectedIndex persist until onDestroy clears this
         * reference.
         */
        private var instance: FeedWithdrawFragment? = null

        /**
         * Lazily creates one shared instance and reuses it on later calls until it is destroyed.
         * Fields such as selectedIndex and txType carry over while it lives.
         */
        fun getInstance(): FeedWithdrawFragment {
            if (instance == null) {
                instance = FeedWithdrawFragment()
            }
            return instance!!
        }

    }

    /**
     * A positive guoduye_time shows a transition popup first, and the coin reward ad plays only
     * when it closes and coin is "coin". A null config counts as 0 and plays the ad at once.
     * Nothing happens while the fragment has no activity.
     */
    private fun showAdTransitionDialog(coin: String) {
        activity?.let {
            val adTransitionTime = SwitchConfig.config?.guoduye_time?.toFloat() ?: 0f
            if (adTransitionTime > 0) {
                val transitionAdDialog = ADTransitionDialog(it,
                    closeListener = {
                        if (coin == "coin") {
                            showRewardAd(requireActivity(), RequestCodes.COIN_REWARD)
                        }
                    })
                XPopup.Builder(it).asCustom(transitionAdDialog).show()
            } else {
                showRewardAd(requireActivity(), RequestCodes.COIN_REWARD)
            }
        }
    }


    /**
     * Missing balance or item money counts as 0. Example: balance 0.3 and item 0.5 give the "快速赚钱"
     * label with the ad icon, while balance 0.5 gives "立即提现" with no icon. It returns early on an
     * empty list or a stale index.
     */
    private fun updateWithdrawButton() {
        val currentMoney = mViewModel.pages.value
        if (selectedIndex >= withdrawAdapter.data.size) {
            return
        }
        val selectItemBean = withdrawAdapter.data[selectedIndex]
        Log.e("feedlog", "pageData-money:" + currentMoney?.money)
        Log.e("feedlog", "selectItemBean-money:" + selectItemBean.money)
        if ((currentMoney?.money?.toFloat() ?: 0f) < (selectItemBean.money?.toFloat() ?: 0f)) {
            mDatabind.withdrawTv.text = "快速赚钱"
            mDatabind.withdrawTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_withdraw_ad,
                0,
                0,
                0
            )
        } else {
            mDatabind.withdrawTv.text = "立即提现"
            mDatabind.withdrawTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Resetting selectedIndex makes the next page load select the first item. A big withdrawal
     * uses btnType -1 and hides the close button. dialogType is 0 for cash (txType 2) and 1
     * otherwise.
     */
    private fun showWithdrawSuccessDialog(money: Float?) {
        selectedIndex = 0
        val result = mViewModel.withdrawResultLiveData.value
        val isBigWithdraw = result?.isIs_big ?: false
        val buttonType = if (isBigWithdraw) -1 else 2
        activity?.let {
            val builder = XPopup.Builder(it)
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val paymentDialog = MakePaymentDialog(
                context = it,
                amount = money.toString(),
                dialogType = if (txType != 2) 1 else 0,
                desc = result?.withdraw_tips2 ?: "",
                moduleType = "提现成功弹窗底部",
                showBottomAd = true,
                btnType = buttonType,
                openText = result?.detx_btn_text ?: "",
                hideClose = isBigWithdraw,
                callback = { type ->
                    Log.e("feedlog", "type:$type")
                    // 2 only reports that the dialog appeared; 0 and 1 are the close and open taps.
                    if (type == 2) return@MakePaymentDialog
                    if (type == 1) {
                        // For a big withdrawal, closing with type 1 reports the click and opens
                        // the waiter_url page. It does not show the interstitial.
                        if (isBigWithdraw) {
                            mViewModel.onWaiterClicked()
                            val bundle = Bundle()
                            val intent = Intent(activity, WebViewActivity::class.java)
                            bundle.putString("Url", result?.waiter_url ?: "")
                            bundle.putString("Task", "Login")
                            bundle.putString("Title", "客服反馈")
                            intent.putExtras(bundle)
                            activity?.startActivity(intent)
                        } else {
                            // The interstitial shows only when cpad_switch_gbdz equals 1. Every
                            // callback except type 2 then reloads the page data.
                            if (SwitchConfig.config.cpad_switch_gbdz == 1) {
                                mViewModel.showWithdrawInterstitial(requireActivity(), 1011)
                            }
                        }
                    } else {
                        // Type 0 shows the same interstitial whether or not the withdrawal was
                        // big.
                        if (SwitchConfig.config.cpad_switch_gbdz == 1) {
                            mViewModel.showWithdrawInterstitial(requireActivity(), 1011)
                        }
                    }
                    mViewModel.loadData()
                })
            builder.asCustom(paymentDialog).show()
        }
    }

    /**
     * On close, the group_info JSON from PrefStore is parsed and, if it parses, the chat group is
     * opened with its type and name before the dismiss. On success, the overlay shows "+money" and
     * the current total and plays the Lottie animation, whose end listener in initView hides it
     * and reloads.
     */
    private fun showRedDialog(money: String) {
        activity?.let {
            val redDialog = WithdrawRedResultDialog(
                act = it,
                money = money,
                closeListener = {
                    val model = JsonUtil.fromJson(
                        PrefStore.getString("group_info", ""),
                        DDHLMainModel.Result.MyList::class.java
                    )
                    if (model != null) {
                        ChatGroupJumpHelper.open(activity, model.type, model.name)
                    }
                    dismissWithResult()
                },
                successListener = {
                    mDatabind.redAnimLayout.tvAddMoney.text = "+$money"
                    mDatabind.redAnimLayout.tvTotalMoney.text = mViewModel.pages.value?.money.toString()
                    mDatabind.redAnimLayout.root.visibility = View.VISIBLE
                    mDatabind.redAnimLayout.lottieRed.playAnimation()
                })
            XPopup.Builder(it).asCustom(redDialog).show()
        }
    }

    /**
     * The item is captured when the dialog is built, so the callback checks that snapshot's
     * counts. selectedIndex must be in range, and dayVideo and needVideo must be non-null.
     * Example: 2 of 3 videos plays the withdraw reward ad, and 3 of 3 withdraws.
     */
    private fun showTaskVideoDialog() {
        val selectedItemBean = withdrawAdapter.data[selectedIndex]
        val type = if (txType == 2) 0 else 1
        val dialog = WithdrawTaskDialog.Build().apply {
            setType(type)
            setCallback {
                if (it == 1) {
                    if (selectedItemBean.dayVideo!! < selectedItemBean.needVideo!!) {
                        showTaskVideoAd()
                    } else {
                        startWithdraw(selectedItemBean)
                    }
                }
            }
        }.build(
            act = requireActivity(),
            money = selectedItemBean.money.toString(),
            dayVideo = selectedItemBean.dayVideo!!,
            needVideo = selectedItemBean.needVideo!!,
        )
        // Touching outside or pressing back dismisses it without calling the callback.
        val builder = XPopup.Builder(requireContext()).apply {
            dismissOnTouchOutside(true)
            dismissOnBackPressed(true)
        }
        builder.asCustom(dialog).show()
    }

    private fun initRecyclerView() {
        mDatabind.recycler.setupRecyclerView(GridLayoutManager(context, 2), withdrawAdapter, false)
        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                NumberFormatHelper.dp2px(14),
                NumberFormatHelper.dp2px(14), false
            )
        )
        // Every item is unselected before the tapped one is marked, so exactly one stays selected.
        // Because two rows change, the whole list is redrawn and the button label is recomputed
        // for the new amount.
        withdrawAdapter.setOnItemClickListener { _, view, position ->
            selectedIndex = position
            withdrawAdapter.data.forEach { it.isSelect = false }
            val item = withdrawAdapter.data[position]
            item.isSelect = true
            mViewModel.selectItem(item)
            withdrawAdapter.notifyDataSetChanged()
            updateWithdrawButton()
        }
    }

    /**
     * Uses RequestCodes.WITHDRAW, unlike the COIN_REWARD code used for the low-balance ad.
     */
    private fun showTaskVideoAd() {
        showRewardAd(requireActivity(), RequestCodes.WITHDRAW)
    }


    private fun startWithdraw(item: WithdrawItemBean) {
        // item.tixian is converted to WithdrawInfoBean by a JSON round trip. If that yields null,
        // no request is sent. A missing isBig counts as false and a missing yzsm becomes an empty
        // string.
        val bean = JsonUtil.fromJson(JsonUtil.toJson(item.tixian), WithdrawInfoBean::class.java)
        bean?.let {
            it.txType = txType
            it.isBig = item.isBig ?: false
            it.bigVerifyContent = mViewModel.pages.value?.yzsm ?: ""
            mViewModel.withdraw(it)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Before the list reaches the adapter, the item at selectedIndex is marked and reported to
        // the view model. If the new list is shorter, nothing is marked. A null withdrawList
        // leaves the adapter unchanged.
        mViewModel.pages.observe(this) {
            mDatabind.moneyTv.text = it.money.toString()
            it.withdrawList?.let { withdrawList ->
                // init current select item
                withdrawList.forEachIndexed { index, item ->
                    if (index == selectedIndex) {
                        item.isSelect = true
                        mViewModel.selectItem(item)
                    }
                }
                withdrawAdapter.setNewData(it.withdrawList)
                updateWithdrawButton()
            }
        }
        // The emitted type is ignored, and the dialog always uses the current txType and
        // selectedIndex.
        mViewModel.taskVideoRequest.observe(this) { type ->
            showTaskVideoDialog()
        }
        mViewModel.itemSelectEvent.observe(this) {
            // This requires selectedItem to be set already, which happens through selectItem in
            // the pages observer or on a tap.
            val selectedItemBean = mViewModel.selectedItem!!
            startWithdraw(selectedItemBean)
        }
        mViewModel.reloadEvent.observe(this) {
            mViewModel.reload()
        }

        mViewModel.withdrawResultLiveData.observe(this) {
            showWithdrawSuccessDialog(it?.money)
        }
        mViewModel.redBean.observe(this) {
            showRedDialog(it?.hongbaoMoney.toString())
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setWithdrawHandler(ClickProxy())

        // Assigning flags replaces all paint flags, anti-aliasing included, so the next line turns
        // anti-aliasing back on.
        mDatabind.ruleTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.ruleTv.paint.isAntiAlias = true
        mDatabind.withdrawRuleTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.withdrawRuleTv.paint.isAntiAlias = true
        // The tabs must reflect a txType that may carry over from an earlier show of the same
        // instance.
        updateTypeTabs()
        initRecyclerView()
        mDatabind.redAnimLayout.lottieRed.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // Hiding the overlay, reloading and posting UpdateUserInfoEvent refresh both this
            // balance and any subscriber showing user info.
            override fun onAnimationEnd(animation: Animator) {
                mDatabind.redAnimLayout.root.visibility = View.GONE
                mViewModel.loadData()
                EventBus.getDefault().post(UpdateUserInfoEvent())
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
    }


    /**
     * Its methods are bound from the layout through setWithdrawHandler in initView.
     */
    inner class ClickProxy {
        fun onCloseClick() {
            dismissWithResult()
        }

        fun onRuleClick() {
            if (ClickThrottle.isAllowed()) {
                if (!TextUtils.isEmpty(mViewModel.pages.value?.txguizeUrl)) {
                    // The rule page opens with setResult true and the detail page with false, and
                    // both are skipped when their URL is empty.
                    WebViewActivity.start(context, mViewModel.pages.value?.txguizeUrl, "提现规则", isShowTitle = true, setResult = true)
                }
            }
        }

        fun onDetailClick() {
            if (ClickThrottle.isAllowed()) {
                if (!TextUtils.isEmpty(mViewModel.pages.value?.txmx_url)) {
                    WebViewActivity.start(context, mViewModel.pages.value?.txmx_url, "提现明细", isShowTitle = true, setResult = false)
                }
            }
        }

        /**
         * Example: a balance of 1.0 and an item of 0.5 with needVideo 2 and dayVideo 1 open the
         * task dialog. A balance of 0.3 offers the ad while kszq_remain_num is above 0, and
         * otherwise shows a toast and dismisses.
         */
        fun onWithdrawClick() {
            if (!ClickThrottle.isAllowed()) {
                return
            }
            Log.e("feedlog", "clickWithdraw--:$txType")
            val pageData = mViewModel.pages.value
            // The list may not have loaded yet, or a reload may have made it shorter.
            val selectItemBean = withdrawAdapter.data.getOrNull(selectedIndex) ?: return
            if ((pageData?.money?.toFloat() ?: 0f) < (selectItemBean.money?.toFloat() ?: 0f)) {
                if ((pageData?.kszq_remain_num ?: 0) > 0) {
                    showAdTransitionDialog("coin")
                } else {
                    ToastHelper.showToast("今日红包已发放完", true)
                    dismissWithResult()
                }
            } else {
                // needVideo must be non-null. dayVideo is read only when needVideo is above 0,
                // because && short-circuits.
                if (selectItemBean.needVideo!! > 0 && selectItemBean.dayVideo!! < selectItemBean.needVideo!!) {
                    showTaskVideoDialog()
                } else {
                    startWithdraw(selectItemBean)
                }
            }
        }

        /**
         * Switching tabs changes only txType and the tab highlight. The list, the selection and
         * the button label stay as they are.
         */
        fun onCoinTabClick() {
            txType = 1
            updateTypeTabs()
        }

        fun onCashTabClick() {
            txType = 2
            updateTypeTabs()
        }
    }

    override fun layoutId() = R.layout.fragment_withdraw_feed

    /**
     * The identity check leaves a newer instance in place if another fragment took the shared
     * slot.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A dismissed dialog is not kept for the next getInstance, nor its views and activity.
        if (instance === this) instance = null
    }

    /**
     * Cancelling the animation and clearing view model state after the base dismiss keeps the
     * overlay and old data from carrying into the next show.
     */
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        if (mDatabind.redAnimLayout.lottieRed != null) {
            mDatabind.redAnimLayout.lottieRed.cancelAnimation()
        }
        mViewModel.clear()
    }

    override fun isDismissBlocked(): Boolean {
        return true
    }

    /**
     * txType 1 or 2 selects exactly one tab with its mark, and any other value selects none.
     */
    fun updateTypeTabs() {
        mDatabind.payTypeLayout.coinTab.isSelected = txType == 1
        mDatabind.payTypeLayout.cashTab.isSelected = txType == 2
        mDatabind.payTypeLayout.cashTabMark.isSelected = txType == 2
        mDatabind.payTypeLayout.coinTabMark.isSelected = txType == 1
    }

    /**
     * This shows the shared instance, not necessarily the receiver. It does nothing when manager
     * is null or getInstance was never called.
     */
    fun showDialog(manager: FragmentManager?) {
        if (manager == null) return
        instance?.let {
            it.show(manager, TAG)
        }
    }

}
