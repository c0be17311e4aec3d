/*
 * WebView that enables JavaScript and DOM storage and forwards page start, finish, errors,
 * progress and title to an optional WebLoadingListener. A page's file-chooser request is stored,
 * and the picker is launched from the host activity with request code 1001. The host must pass the
 * picked URIs to onFileChooserResult, which delivers them once and clears the stored callback.
 */
package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.WebLoadingListener

/**
 * 应用内网页：开启 JS，加载过程交给 WebLoadingListener，选文件由 activity 打开系统选择器，
 * 结果经 onFileChooserResult 交回网页
 */
@SuppressLint("SetJavaScriptEnabled")
class CommonWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    /**
     * While this is null, file-chooser requests are declined.
     */
    var activity: Activity? = null
    private var loadingListener: WebLoadingListener? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                loadingListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The third argument is always null here.
                loadingListener?.onPageFinished(view, url, null)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                loadingListener?.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                loadingListener?.onReceivedError(view, request, error)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingListener?.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                loadingListener?.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
                // Returning false tells WebView the chooser was not handled.
                val host = activity ?: return false
                // Only one pending callback is kept; a newer request replaces it.
                fileCallback = callback
                // createIntent builds the picker intent from the page's accept types and options.
                host.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST)
                return true
            }
        }
    }

    fun setWebLoadingListener(listener: WebLoadingListener) {
        loadingListener = listener
    }

    /**
     * 选择结果交回网页；null 表示取消
     */
    fun onFileChooserResult(uris: Array<Uri>?) {
        fileCallback?.onReceiveValue(uris)
        // Clearing it means a second result cannot reach a callback that has already been
        // answered.
        fileCallback = null
    }

    private companion object {
        const val FILE_CHOOSER_REQUEST = 1001
    }
}
