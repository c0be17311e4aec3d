/*
 * Fragment that shows a web page in the activity_web layout. initView reads the string stored
 * under the key "注销" and passes it, with the log-out title and true, to showPage.
 */
package com.garrilix.common.destroy

import android.os.Bundle
import com.garrilix.common.R
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.webview.showPage
import com.garrilix.mvvm.base.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PrefStore

/**
 * 注销账号页：打开存在“注销”下的注销网页
 */
class LogOutFragment : BaseVmDbFragment<BaseViewModel, ActivityWebBinding>() {

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.showPage(mActivity, PrefStore.getString("注销"), getString(R.string.log_out_title), true)
    }
}
