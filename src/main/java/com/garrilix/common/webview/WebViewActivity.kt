package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.garrilix.common.R
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.Reloadable
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.WebLoadingListener

/**
 * 通用网页：extras 为 Url、Title、isShowTitle（默认显示标题栏）、setResult（关闭时回报 RESULT_OK）。
 * 返回时先退回网页的上一页
 */
class WebViewActivity : BaseDbActivity<BaseViewModel, ActivityWebBinding>() {

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.showPage(this, intent.getStringExtra("Url"), intent.getStringExtra("Title"), intent.getBooleanExtra("isShowTitle", true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDatabind.webView.onFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
    }

    override fun finish() {
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
            return
        }
        if (intent.getBooleanExtra("setResult", false)) setResult(RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        mDatabind.webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context?, url: String?, title: String?, isShowTitle: Boolean, setResult: Boolean = false) {
            context ?: return
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra("Url", url)
                .putExtra("Title", title)
                .putExtra("isShowTitle", isShowTitle)
                .putExtra("setResult", setResult)
            if (setResult && context is Activity) context.startActivityForResult(intent, 0) else context.startActivity(intent)
        }
    }
}

/**
 * 在 activity_web 布局里打开网页：标题栏、加载进度，加载失败显示失败页，点重新加载再试
 */
fun ActivityWebBinding.showPage(activity: Activity, url: String?, title: String?, showTitle: Boolean) {
    ToolbarHelper.initToolbar(activity, includeTitleBar.tbTitleBar)
    includeTitleBar.tvTitle.text = title
    includeTitleBar.root.visibility = if (showTitle) View.VISIBLE else View.GONE
    webView.activity = activity
    webView.setWebLoadingListener(object : WebLoadingListener {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            errorMsg = error?.description.toString()
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.progress = newProgress
            progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }
    })
    val reload = object : Reloadable {
        override fun reload() {
            errorMsg = ""
            webView.loadUrl(url ?: "")
        }
    }
    reloadListener = reload
    reload.reload()
}
