/*
 * Shows the About screen. initData writes a "v"-prefixed version name and a fixed app name into
 * the view model's LiveData, and initView binds that view model and a ProxyClick instance into the
 * layout so that its bound views show those values and its clicks reach ProxyClick. The title
 * bar's left button finishes the host activity. ProxyClick either opens a web page whose URL is
 * read from PrefStore, or shows a WithdrawPrivacyDialog whose callback opens this app's system
 * settings page.
 */
package com.garrilix.feed.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.feed.databinding.ToolAboutUsFragmentBinding
import com.garrilix.feed.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.feed.viewmodel.ToolAboutUsViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import unnamed.AppInfo
import unnamed.ClickThrottle
import unnamed.PrefStore

class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    override fun initData() {
        //版本
        mViewModel.versionLiveData.value =   "v${AppInfo.versionName()}"
        mViewModel.appNameLiveData.value =   "点金圣手"

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.includeTitle.titleBar.setTitle("关于我们")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar)  { activity?.finish() }
        })
    }



    inner class ProxyClick {
        /** 弹出隐私 */

        fun toBackUserAgreement() {
            // A tap is ignored when ClickThrottle.isAllowed returns false, so that tap shows no
            // dialog.
            if (!ClickThrottle.isAllowed()) return
            XPopup.Builder(activity)
                .asCustom(WithdrawPrivacyDialog(mActivity, {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The "package:" URI together with ACTION_APPLICATION_DETAILS_SETTINGS
                        // makes the system open this app's own details page.
                        data = Uri.parse("package:${mActivity.packageName}")
                    }
                    mActivity.startActivity(intent)

                })).show()
        }

        /**
         * 用户协议【网页】
         */

        fun openUserAgreement() {
            // The page address is read from PrefStore under the same key that is used as the page
            // title.
            WebViewActivity.start(mActivity, PrefStore.getString("用户协议"), "用户协议",true)
        }



        /**
         * 第三方SDK列表【网页】
         */

        fun openThirdPartySdkList() {
            WebViewActivity.start(mActivity, PrefStore.getString("第三方SDK列表"), "第三方SDK列表",true)
        }
    }


    /**
     * Adds nothing beyond the base class cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
