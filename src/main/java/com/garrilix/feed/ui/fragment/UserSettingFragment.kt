/*
 * Settings screen. initData requests the setting rows and restores the background-voice switch
 * from PrefStore, and createObserver fills the adapter when the rows arrive, remembering where the
 * version row sits. A row tap is dispatched on the row's id, and an update check's result either
 * shows the AppUpdater dialog or a toast. Either way the red-dot notice on the version row is
 * updated through updateNoticeState. toggleBackgroundVoice writes the switch state under the same
 * key that initData reads.
 */
package com.garrilix.feed.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.databinding.FragmentUserSettingBinding
import com.garrilix.feed.ui.adapter.UserSettingAdapter
import com.garrilix.feed.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.feed.viewmodel.UserSettingViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.XPopup
import unnamed.AppInfo
import unnamed.AppUpdater
import unnamed.ClickThrottle
import unnamed.PrefStore
import unnamed.SingleClick
import com.garrilix.common.helper.ToastHelper

//设置
class UserSettingFragment : BaseDbFragment<UserSettingViewModel, FragmentUserSettingBinding>() {
    private val userSettingAdapter by lazy { UserSettingAdapter() }
    /**
     * Position of the row with id 1, or -1 while the rows have not arrived or contain no such row;
     * updateNoticeState does nothing at -1.
     */
    private var updateRowIndex: Int = -1


    override fun initData() {
        mViewModel.requestUserSetting()
        val isOpen = PrefStore.getBoolean("IS_OPEN_BACKGROUND_VOICE")
        // The switch keeps its on/off state in isSelected, and toggleBackgroundVoice reads it back
        // from there.
        mDatabind.voiceSwitch.isSelected = isOpen
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.titleBar.titleBar.setTitle("设置")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            @SingleClick
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        initAdapter()

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        mDatabind.recyclerView.setupRecyclerView(
            GridLayoutManager(context, 1),
            userSettingAdapter,
            false
        )
        // Id 1 starts an update check with the current version code as a string, 3 opens the About
        // screen, 9 logs out and 8 shows the privacy dialog. Any other id, say 5, opens that row's
        // url with the row's text as the page title.
        userSettingAdapter.setOnItemClickListener @SingleClick { _, _, position ->
            when (userSettingAdapter.data[position].id) {
                1 -> mViewModel.requestNewVersion(AppInfo.versionCode().toString())
                3 -> startFragment(ToolAboutUsFragment())
                // A new ProxyClick on each tap behaves the same as any other, since ProxyClick
                // holds no fields.
                9 -> ProxyClick().logOut() //注销账号
                8 -> ProxyClick().toBackUserAgreement() //授权管理
                else ->  WebViewActivity.start(mActivity,   userSettingAdapter.data[position].url, userSettingAdapter.data[position].text,true)

            }
        }
    }


    private fun updateNoticeState(state: Boolean?) {
        // Writes the flag into the row and redraws only that row.
        if (updateRowIndex != -1) {
            userSettingAdapter.data[updateRowIndex].notice = state
            userSettingAdapter.notifyItemChanged(updateRowIndex)
        }
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.resultLiveData.observe(
            this.viewLifecycleOwner, Observer { userSettingModel ->
                //版本更新项的位置
                updateRowIndex = userSettingModel.aboutList?.indexOfFirst { it.id == 1 } ?: -1
                // The index is taken from the same list the adapter receives, so positions match.
                // For ids [3, 1, 8] it is 1, and a null list gives -1.
                userSettingAdapter.setList(userSettingModel.aboutList)
            }
        )

        mViewModel.updateInfoLiveData.observe(viewLifecycleOwner) {
            //界面已销毁时不处理
            // The update check can finish after the view is gone, and dialogs and adapter changes
            // need a live view.
            if (isHostInvalid()) return@observe
            if (it != null) {
                // Any difference from the installed code shows the update dialog, not only a
                // higher one.
                if (it.version != AppInfo.versionCode()) {
                    AppUpdater().showUpdate(this, it)
                    // Always passes true here, since this branch runs only when the two versions
                    // differ, so the red dot is shown.
                    updateNoticeState(it.version != AppInfo.versionCode())
                } else {
                    ToastHelper.showToast("当前已是最新版本")
                    updateNoticeState(false)
                }
            } else { //已经最新，取消小红点
                ToastHelper.showToast("当前已是最新版本")
                // Clears the dot only when it is currently set, which avoids redrawing a row that
                // would not change.
                if (updateRowIndex != -1 && userSettingAdapter.data[updateRowIndex].notice == true) {
                    updateNoticeState(false)
                }
            }
        }
    }


    inner class ProxyClick {
        /** 弹出隐私 */
        fun toBackUserAgreement() {
            if (!ClickThrottle.isAllowed()) return
            XPopup.Builder(activity)
                .asCustom(WithdrawPrivacyDialog(mActivity, {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.parse("package:${mActivity.packageName}")
                    }
                    mActivity.startActivity(intent)

                })
                ).show()
        }


        /** 退出登录 */
        fun logOut() {
            startFragment(LogOutFragment())
        }


        /**
         * 后台音频 控制开关
         */
        fun toggleBackgroundVoice() {
            // The new state is the inverse of the current one, and it is saved so that initData
            // can restore it later.
            val enableBg = !mDatabind.voiceSwitch.isSelected
            mDatabind.voiceSwitch.isSelected = enableBg
            PrefStore.putBoolean("IS_OPEN_BACKGROUND_VOICE", enableBg)
        }

    }


    /**
     * Adds nothing beyond the base class cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
