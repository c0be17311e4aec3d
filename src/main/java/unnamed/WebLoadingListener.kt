/*
 * Callbacks for the stages of a web page load. Each callback has an empty default body, so an
 * implementer overrides only the ones it needs. onPageFinished takes the favicon as a string,
 * while onPageStarted takes it as a bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * 网页加载过程：开始、结束、出错、进度与标题
 */
interface WebLoadingListener {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {}

    fun onPageFinished(view: WebView?, url: String?, favicon: String?) {}

    fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {}

    fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}

    fun onProgressChanged(view: WebView, newProgress: Int) {}

    fun onReceivedTitle(view: WebView?, title: String?) {}
}
