/*
 * Hosts a WebView that loads a tool page whose URL comes from SwitchConfig, and shows an error
 * message through the binding when that URL is empty or loading fails. The title bar is shown or
 * hidden for each page from its URL and re-laid out by updateTitleBarLayout. A JavaScript bridge
 * passes page messages to handleJsMessage and can close the screen. Downloads go to an external
 * browser, and file-chooser results go back to the WebView. The shared closeWebDirectly flag in
 * appViewModel lets finish() either step back through WebView history or close at once.
 */
package com.garrilix.djss.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import com.garrilix.common.app.appViewModel
import com.garrilix.common.databinding.ActivityWebBinding
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.helper.ToolbarHelper
import com.garrilix.common.network.Reloadable
import com.garrilix.common.webview.JsInteraction
import com.garrilix.djss.R
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.NumberFormatHelper
import unnamed.PrefStore
import unnamed.StatusBarHelper
import unnamed.SwitchConfig
import unnamed.JsListener
import unnamed.ViewPaddingHelper
import unnamed.Logger
import unnamed.WindowCompatHelper
import unnamed.WebLoadingListener

class ToolWebActivity : BaseDbActivity<BaseViewModel, ActivityWebBinding>(), Reloadable, DownloadListener {
    private var webTitle: String? = ""

    private var currentUrl: String? = ""
    /**
     * Starts true, may be replaced by the intent extra in initView, and is recomputed from the URL
     * on every page start.
     */
    private var hideTitleBar: Boolean = true

    override fun layoutId(): Int = R.layout.activity_web

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeNetError.root.setBackgroundColor(Color.WHITE)
        ToolbarHelper.initToolbar(this, mDatabind.includeTitleBar.tbTitleBar)
        intent?.let {
            webTitle = it.getStringExtra("web_title")
            // A missing extra keeps the title bar hidden.
            hideTitleBar = it.getBooleanExtra("web_titlebar_bg_is_alpha", true)
        }
        mDatabind.includeTitleBar.tvTitle.text = webTitle
        setupWebView()
        WindowCompatHelper.adaptWindow(window)
        loadUrl()
    }

    override fun onResume() {
        super.onResume()
        mDatabind.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.webView.onPause()
    }

    override fun onDestroy() {
        // Child views are removed and the WebView destroyed before the base class's own teardown.
        mDatabind.webView.run {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // isEmpty is true for null as well, so url is non-null past this check.
        if (!TextUtils.isEmpty(url)) {
            openInBrowser(url!!)
        }
    }

    /**
     * 重新加载web请求
     */
    override fun reload() {
        loadUrl()
    }

    private fun handleJsMessage(message: String?) {
        // Only the exact message "jumpToDestroyAccount" does anything; null or any other text is
        // ignored.
        if (TextUtils.equals(message, "jumpToDestroyAccount")){
            BaseReplaceFragmentActivity.startFragment(LogOutFragment(), this)
        }
    }

    private fun setupWebView() {
        mDatabind.webView.run {
            activity = this@ToolWebActivity
            setDownloadListener(this@ToolWebActivity)
            val jsInteraction = JsInteraction(activity)
            jsInteraction.setJsHbyListener(object : JsListener {
                override fun handle(message: String?) = handleJsMessage(message)

                // 网页要求关闭时不再逐级返回
                override fun close() = runOnUiThread {
                    // Runs on the UI thread because JavaScript interface calls arrive on a
                    // background thread. Setting the flag makes finish() skip going back through
                    // history.
                    appViewModel.closeWebDirectly.value = true
                    finish()
                }
            })
            // Page scripts reach the bridge as the global object "android".
            addJavascriptInterface(jsInteraction, "android")
            setWebLoadingListener(webLoadingListener)
        }
    }


    private fun loadUrl() {
        // 网页加载
        currentUrl = SwitchConfig.config?.tool_h5_url ?: ""
        Logger.debug("网页链接", currentUrl.toString())
        // Clears any earlier error first, so a reload through reload() hides the error view.
        mDatabind.setErrorMsg("")
        // A missing config or an empty tool_h5_url shows the disconnected error instead of
        // loading. Each call reads the config again, so a later reload can succeed.
        if (TextUtils.isEmpty(currentUrl)) {
            mDatabind.setErrorMsg("net::ERR_INTERNET_DISCONNECTED")
            return
        }
        mDatabind.webView.loadUrl(currentUrl ?: "")
    }

    /**
     * 浏览器打开下载链接
     */
    private fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path: String? = data?.dataString
        // Only an OK result that carries a data string gives a one-element array. A cancel or
        // missing data passes null, so the WebView can end its pending chooser.
        val uri: Array<Uri>? = if (resultCode == RESULT_OK && path != null) {
            Array(1) { Uri.parse(path)}
        } else {
            null
        }
        mDatabind.webView.onFileChooserResult(uri)
    }

    override fun finish() {
        // Example: with history and the flag false, the page goes back and the activity stays
        // open. After the bridge's close() sets true, the activity finishes and the flag is reset
        // to false for the next page. A null flag also finishes directly, because null == false is
        // false.
        if (mDatabind.webView.canGoBack() && appViewModel.closeWebDirectly.value == false) {
            mDatabind.webView.goBack()
        } else {
            appViewModel.closeWebDirectly.value = false
            super.finish()
        }
    }

    private val webLoadingListener = object : WebLoadingListener {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            currentUrl = url
            Logger.debug("ToolWebActivity", "onPageStarted  $url")
            // 链接带 showTitle=1 时显示标题栏
            hideTitleBar = url?.run {
                !url.contains("showTitle=1")
            } ?: false
            mDatabind.setHideTitleBar(hideTitleBar)
            updateTitleBarLayout()
            mDatabind.setErrorMsg("")
        }

        override fun onPageFinished(view: WebView?, url: String?, favicon: String?) {
            currentUrl = url
            Logger.debug("ToolWebActivity", "onPageFinished  $url")
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // The message stays until the next page start or loadUrl clears it.
            mDatabind.setErrorMsg(error?.description.toString())
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            mDatabind.progressBar.run {
                progress = newProgress
                // The bar hides once progress reaches 100 and reappears for any lower value.
                visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (supportActionBar?.isShowing == true) {
            supportActionBar?.hide()
        }
        // 透明状态栏，顶部留出状态栏高度
        StatusBarHelper.setTransparent(this)
        // Keeps content below the transparent status bar by padding it by that bar's height.
        ViewPaddingHelper.setTopPadding(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(this))
        // Applies the current hideTitleBar value so the layout matches before any page has
        // started.
        mDatabind.setHideTitleBar(hideTitleBar)
        updateTitleBarLayout()
        initReloadListener()
    }

    private fun initReloadListener() {
        mDatabind.setReloadListener(this)
    }

    private fun updateTitleBarLayout() {
        // Hidden: the title bar is gone, the web container is pinned to the parent top, and the
        // toolbar is 37dp tall. Shown: the container sits below the title bar, and the toolbar is
        // 48dp tall.
        if (hideTitleBar){
            StatusBarHelper.setStatusBarLightMode(this)
            mDatabind.includeTitleBar.root.gone()
            // A stored value of 1, which is also the default when the key is absent, picks the
            // back arrow. Any other value picks the white icon.
            val navIconRes = when(PrefStore.getInt("KEY_TO_MAIN_ACTIVITY",1)){
                1-> R.mipmap.ic_back_arrow
                else -> com.garrilix.common.R.mipmap.icon_back_white
            }
            mDatabind.includeTitleBar.tbTitleBar.setNavigationIcon(navIconRes)
            // The cast requires webContainer's parent to be a ConstraintLayout. Setting one top
            // constraint and clearing the other keeps them from conflicting.
            val layoutParamsWeb = mDatabind.webContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsWeb.topToTop = PARENT_ID
            layoutParamsWeb.topToBottom = UNSET
            mDatabind.webContainer.layoutParams = layoutParamsWeb
            val params = mDatabind.includeTitleBar.tbTitleBar.layoutParams
            params.height = NumberFormatHelper.dp2px(37)
            mDatabind.includeTitleBar.tbTitleBar.layoutParams = params
        }else{
            StatusBarHelper.setStatusBarLightMode(this)
            mDatabind.includeTitleBar.root.visible()
            val layoutParamsWeb = mDatabind.webContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsWeb.topToTop = UNSET
            layoutParamsWeb.topToBottom = R.id.include_title_bar
            mDatabind.webContainer.layoutParams = layoutParamsWeb
            val params = mDatabind.includeTitleBar.tbTitleBar.layoutParams
            params.height = NumberFormatHelper.dp2px(48)
            mDatabind.includeTitleBar.tbTitleBar.layoutParams = params
        }
    }
}
