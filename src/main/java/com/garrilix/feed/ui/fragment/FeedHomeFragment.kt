/*
 * Drives a home screen that loads a main model through the view model and fills the user name,
 * balance, avatar and a red-packet list from it. It also shows a small feed ad and, at most once
 * per calendar day, an interstitial ad. On first launch it may start a WeChat login: the answer
 * arrives as a BindWXEvent over EventBus, goes to WechatHelper.bindCode, and comes back through
 * onWxSuccess or onWxFail. A login-shown flag in AppConstants.state is set when that prompt starts
 * and is cleared on success, on failure or when the view is destroyed, and showFeedAd skips the ad
 * while it is set. Data is refreshed on every resume, on UpdateUserInfoEvent and on reload, and
 * ClickActions reads the fields copied from the last successful model.
 */
package com.garrilix.feed.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.FeedAdSmallPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.RequestCodes
import com.garrilix.common.event.UpdateUserInfoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Reloadable
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.databinding.FragmentFeedHomeBinding
import com.garrilix.feed.helper.WithdrawEntryHelper
import com.garrilix.feed.ui.adapter.RedPaperAdapter
import com.garrilix.feed.viewmodel.FeedHomeViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SingleClick
import unnamed.ImageLoader
import unnamed.ChatGroupJumpHelper
import unnamed.Logger
import unnamed.PrefStore
import unnamed.StatusBarHelper
import unnamed.SwitchConfig
import unnamed.ThreadUtils
import unnamed.TimeUtils
import unnamed.UserInfoHelper
import unnamed.ViewPaddingHelper
import unnamed.WechatCallback
import unnamed.WechatHelper

class FeedHomeFragment : BaseDbFragment<FeedHomeViewModel, FragmentFeedHomeBinding>(),
    WechatCallback, Reloadable {

    /**
     * Copied from hbTxTask of the last successful model, with 0 when absent, and handed to the
     * withdraw dialog.
     */
    private var lqNum = 0
    private var totalNum = 0
    /**
     * Type and name of the first list item; they keep their previous values when a later model
     * brings an empty list.
     */
    private var listType = 0
    private var listName: String? = ""

    private var wechatLoginPresenter: WechatHelper? = null
    private val redPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Kept from the last successful model so the click handlers can use them without reading the
     * view model.
     */
    private var kefuUrl: String? = ""
    private var userMoney: Double? = 0.0

    override fun initData() {
        mDatabind.proxy = this@FeedHomeFragment
        showFeedAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ClickActions()

        // Guarded because EventBus throws if the same subscriber registers twice, for example when
        // the view is recreated on this instance.
        EventBus.getDefault().let {
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
        // Created before checkWechatLogin, which starts the login through this helper.
        wechatLoginPresenter = WechatHelper(mActivity, this@FeedHomeFragment)
        checkWechatLogin()

        // 调整沉浸式状态栏
        StatusBarHelper.setTransparent(mActivity)
        // Top padding equal to the status bar height keeps content from sitting under the
        // transparent bar.
        ViewPaddingHelper.setTopPadding(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(mActivity))

        initAdapter()
        mDatabind.ivService.setOnClickListener { }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.mainModel.observe(viewLifecycleOwner) { handleMainModel(it) }
    }

    private fun handleMainModel(resource: Resource<DDHLMainModel.Result>?) {
        mDatabind.resource = resource
        // The binding receives every resource, including loading or error ones without data, but
        // the fields below are filled only for SUCCESS with data.
        if (isHostInvalid() || resource?.data == null) return
        val data = resource.data
        when (resource.status) {
            Status.SUCCESS -> {
                mDatabind.gpMain.visible()
                mViewModel.userName.value = data?.userName ?: ""
                mViewModel.userMoney.value = data?.userMoney.toString()
                mViewModel.showKefu.value = data?.kefuUrl?.isNotEmpty()
                kefuUrl = data?.kefuUrl
                userMoney = data?.userMoney
                val userInfo = UserInfoHelper.getInstance()
                userInfo.setNickname(data?.userName)
                userInfo.setHeadPic(data?.userPic)
                ImageLoader.loadImage(mActivity, data?.userPic ?: "", mDatabind.ivHead)

                // 展示全屏
                if (data?.cpadSwitchMrscjrsy == 1 && !TimeUtils.isToday(
                        PrefStore.getLong(
                            "DDYL_LAST_MAIN_AD_TIME"
                        )
                    )
                ) {
                    // Runs only when the switch equals 1 and the stored time is not today; storing
                    // the current time right after limits the ad to one per day.
                    showInterstitialAd()
                    PrefStore.putLong(
                        "DDYL_LAST_MAIN_AD_TIME",
                        System.currentTimeMillis()
                    )
                }

                lqNum = data?.hbTxTask?.lqNum ?: 0
                totalNum = data?.hbTxTask?.totalNum ?: 0

                val list = data?.list.orEmpty()
                // Only the first item's type and name are kept for the withdraw entry.
                if (!data?.list.isNullOrEmpty()) {
                    listType = list[0].type
                    listName = list[0].name
                }

                // The list is set only while the adapter is empty, so the refresh on every resume
                // neither replaces the items nor clears their isClick marks.
                if (redPaperAdapter.data.isEmpty()) {
                    redPaperAdapter.setList(list)
                }
            }
            else -> {}
        }
    }

    /**
     * 展示信息流广告
     */
    private fun showFeedAd() {
        // No feed ad while the WeChat login prompt is in progress.
        if (AppConstants.state.isLoginShown()) return
        val adPresenter = FeedAdSmallPresenter(mActivity)
        adPresenter.setAdConfig(1, "点金圣手首页")
        adPresenter.show(mDatabind.adContainer, mActivity)
    }

    /**
     * 检查微信登录
     */
    private fun checkWechatLogin() {
        Logger.debug("FeedHomeFragment", "is_need_wechat_login:${SwitchConfig.config.isIs_show_wechat_sign_in}")
        // The first-login key is written false before bindWx, so the prompt is not offered again
        // even if this login fails or is cancelled.
        if (SwitchConfig.config.isIs_show_wechat_sign_in
            && PrefStore.getBoolean("KEY_IS_FIRST_LOGIN", true)) {
            PrefStore.putBoolean("KEY_IS_FIRST_LOGIN", false)
            AppConstants.state.setLoginShown(true)
            wechatLoginPresenter?.bindWx(RequestCodes.WECHAT_LOGIN.toString())
        }
    }

    private fun refreshData() {
        mViewModel.refresh()
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd() {
        if (isHostInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).show(10016, null, mActivity)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.rvRedPaper.setupRecyclerView(GridLayoutManager(context, 1),
            redPaperAdapter, false)
        // Marks the tapped item as clicked and redraws the whole list before opening the chat
        // group for that item's type and name.
        redPaperAdapter.setOnItemClickListener @SingleClick { _, _, position ->
            redPaperAdapter.data[position].isClick = true
            redPaperAdapter.notifyDataSetChanged()
            ChatGroupJumpHelper.open(
                mActivity,
                redPaperAdapter.data[position].type,
                redPaperAdapter.data[position].name
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Events can arrive after the host is gone, so they are dropped then.
        if (isHostInvalid()) return
        if (wechatLoginPresenter != null && event != null) {
            // Only answers tagged with the WECHAT_LOGIN request position are handled here. Bind
            // events raised for other positions are ignored. A cancelled or denied login comes
            // with an empty code, which the helper reports as a failure.
            if (TextUtils.equals(event.position, "" + RequestCodes.WECHAT_LOGIN)) {
                wechatLoginPresenter?.bindCode(event.code)

            }
        }
    }

    override fun onDestroyView() {
        // Clearing the flag here keeps an unfinished login from blocking feed ads on a later
        // screen, and unregistering stops events reaching a destroyed view.
        AppConstants.state.setLoginShown(false)
        EventBus.getDefault().let {
            if (it.isRegistered(this@FeedHomeFragment)) {
                it.unregister(this@FeedHomeFragment)
            }
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads the main model, which also updates balance and user
        // name.
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        refreshData()
    }

    override fun onWxSuccess(bean: WechatBean?) {
        if (isHostInvalid()) return
        val userInfo = UserInfoHelper.getInstance()
        userInfo.setNickname(bean?.nickname)
        userInfo.setHeadPic(bean?.headimgurl)

        // Switched off in memory so checkWechatLogin will not prompt again in this process.
        SwitchConfig.config.isIs_show_wechat_sign_in = false

        // Updates name and avatar at once from the WeChat profile, without waiting for the next
        // refresh.
        mViewModel.userName.value = bean?.nickname
        ImageLoader.loadImage(mActivity, bean?.headimgurl ?: "", mDatabind.ivHead)
        AppConstants.state.setLoginShown(false)

        ToastHelper.showToast("微信登录成功")
    }

    override fun onWxFail(msg: String?) {
        if (isHostInvalid()) return
        AppConstants.state.setLoginShown(false)

        // The toast is posted through ThreadUtils.runOnUiThread, so it shows no matter which
        // thread calls onWxFail.
        ThreadUtils.runOnUiThread(object : Runnable {
            override fun run() {
                ToastHelper.showToast("微信登录失败")
            }
        })
    }

    /**
     * Reloadable entry point, which performs the same refresh as onResume.
     */
    override fun reload() {
        refreshData()
    }

    inner class ClickActions {
        fun openCustomerService() {
            WebViewActivity.start(mActivity, kefuUrl, "人工客服", true)
        }

        fun openWithdraw() {
            // The withdraw entry opens only after the list has loaded; a missing balance is passed
            // as 0.0.
            if (redPaperAdapter.data.isEmpty()) return
            WithdrawEntryHelper.getInstance()
                .show(mActivity, this@FeedHomeFragment, userMoney ?: 0.0,
                    totalNum, lqNum, listType, listName)
        }

        fun openUserSettings() {
            startFragment(UserSettingFragment())
        }
    }
}
