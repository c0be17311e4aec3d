/*
 * Shows the result of taking a chat group red envelope. initView parses the JSON handed in through
 * the fragment arguments into a result bean, and initData then pushes that bean into the view
 * model and the record list, so parsing must come first. The view model's newer-red flag decides
 * two things: whether the small feed ad is shown during binding, and whether the handshake dialog
 * is shown on the first resume. Both the system back callback and the bound back handler exit
 * through returnResult, which passes the envelope amount back to the calling activity.
 */
package com.garrilix.feed.chat_group.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.garrilix.common.bean.chat_group.ChatGroupResultBean
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.ui.adapter.ChatGroupResultAdapter
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupShakeHandsDialog
import com.garrilix.feed.databinding.FragmentChatGroupResultBinding
import com.garrilix.feed.viewmodel.ChatGroupResultViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import unnamed.Analytics
import unnamed.FeedAdParam
import unnamed.Logger
import unnamed.StatusBarHelper
import unnamed.TaskReportHelper
import unnamed.ViewPaddingHelper

/**
 * 聊天群结果页
 */
class ChatGroupResultFragment : BaseVmDbFragment<ChatGroupResultViewModel, FragmentChatGroupResultBinding>() {
    private val adapter: ChatGroupResultAdapter by lazy { ChatGroupResultAdapter() }
    private val resultIntent: Intent by lazy { Intent() }
    /**
     * Stays null when the argument is missing or unparsable; bindData then falls back to "0.00"
     * and empty defaults.
     */
    private var resultBean: ChatGroupResultBean? = null
    /**
     * Makes the view event and the dialog check run once per fragment instance rather than on
     * every resume.
     */
    private var shakeHandsChecked: Boolean = false

    override fun layoutId(): Int {
        return R.layout.fragment_chat_group_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        parseResultData()
        setupStatusBar()
        setupRecyclerView()

        // Intercepts system back so the result is set before the activity finishes.
        mActivity?.onBackPressedDispatcher?.addCallback {
            Logger.debug("ChatGroupResultFragment", "navigation_bar_back")
            returnResult()
        }
    }

    override fun initData() {
        mDatabind.apply {
            setController(BackClickHandler())
            setViewModel(mViewModel)
        }

        bindData()
        // A newer-user envelope shows an ad where the sender's name would be.
        if (mViewModel.isNewerRed().value == true) {
            showNewerRedAd()
        }
    }

    inner class BackClickHandler {
        fun handleBackClick() {
            Logger.debug("ChatGroupResultFragment", "click_back")
            returnResult()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setStatusBarLightMode(activity)
        if (!shakeHandsChecked) {
            shakeHandsChecked = true
            Analytics.onEvent(mActivity, "chat_group_result_view")
            // Only an explicit false passes, so a null flag shows no dialog; an amount of "0.60"
            // gives 0.6 and shows it, while "0.50" does not.
            if (mViewModel.isNewerRed().value == false && (mViewModel.getHongbaoMoney()?.toFloat() ?: 0f) > 0.5f) {
                // 非新人红包且金额大于0.5时，延迟展示握手弹窗
                mDatabind.root.postDelayed({
                    showShakeHandsDialog()
                }, 800)
            }
        }
    }

    private fun returnResult() {
        activity?.let {
            // The extra comes straight from the bean, not from the view model's "0.00" default, so
            // a missing bean sends null.
            it.setResult(Activity.RESULT_OK, resultIntent.putExtra("chat_group_get_money", resultBean?.hongbao_money))
            it.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData() {
        mViewModel.apply {
            // Set here so the newer-red check in initData, which runs after bindData, reads the
            // parsed value.
            isNewerRed().value = resultBean?.is_newer_red
            setUserMoney(resultBean?.user_money ?: "0.00")
            setHongbaoMoney(resultBean?.hongbao_money ?: "0.00")
            setHbTitle(resultBean?.hb_title ?: "")
            // With no master name this becomes "红包助手的红包".
            setMasterText("${resultBean?.hongbao_master_name ?: "红包助手"}的红包")
            setMasterAvatar(resultBean?.hongbao_master_touxiang.toString())
            // Only group type 4 shrinks the money text; other types keep the layout size.
            if (resultBean?.group_type == 4) {
                mDatabind.tvMoney.textSize = 24f
            }
        }
        adapter.setList(resultBean?.user_list)
    }

    private fun setupRecyclerView() {
        mDatabind.rvRedRecord.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
            adapter = this@ChatGroupResultFragment.adapter
        }
    }

    private fun setupStatusBar() {
        StatusBarHelper.setTransparent(activity)
        // Pads by the status bar height so content sits below the transparent status bar.
        ViewPaddingHelper.setTopPadding(mDatabind.flStatusBar, StatusBarHelper.getStatusBarHeight(activity))
    }

    private fun showNewerRedAd() {
        TaskReportHelper.showFeedAdSmall(mActivity, mDatabind.shapeRootLayout, FeedAdParam(adId = "聊天群结果页"))
    }

    private fun parseResultData() {
        // Restored with its arguments, so a recreated page shows the same result.
        val passDataStr = arguments?.getString("chat_group_take_red_result", "")
        Logger.debug("ChatGroupResultFragment", "pass_data:$passDataStr")
        try {
            // Gson returns null for null or empty input, and malformed JSON is caught below, so
            // either way resultBean stays null.
            resultBean = Gson().fromJson(passDataStr, ChatGroupResultBean::class.java)
        } catch (e: Throwable) {
            Logger.debug("ChatGroupResultFragment", "analyze_json_error")
            e.printStackTrace()
        }
    }

    private fun showShakeHandsDialog() {
        ChatGroupShakeHandsDialog.show(mActivity) {

        }
    }
}
