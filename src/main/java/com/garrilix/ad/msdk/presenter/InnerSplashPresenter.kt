/*
 * Loads a splash ad through the GroMore mediation SDK and shows it over the app's current
 * foreground activity once a caller has asked for it and the loaded ad reports ready. Control runs
 * from loadWhenReady, which first waits for the SDK config if needed, to loadAd, whose load
 * callback calls showPending; showPending puts the ad into a new ConstraintLayout on the content
 * root and at once starts loading the next ad. Listener callbacks report shows as event "1" and
 * clicks as event "2" through AdReporter, with network label, ecpm and request id. Dismiss, skip
 * and a final load failure call destroyAd, which hides the container, destroys the ad kept in
 * shownAd and calls the caller's Releasable. The state these callbacks share, such as loadingAd,
 * shownAd, pendingShow, retryCount, keepAfterClick and clicked, lives in fields that are not reset
 * for each ad.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.AdManager
import com.garrilix.common.app.AppHolder
import com.garrilix.common.dialog.ExitDialog
import unnamed.AdIds
import unnamed.AdReporter
import unnamed.Analytics
import unnamed.Logger
import unnamed.PrefStore
import unnamed.ScreenUtils
import unnamed.SingletonHolder
import unnamed.SwitchConfig
import unnamed.TrackEvent

/**
 * The constructor is private and passed to the companion's SingletonHolder as a function
 * reference, so presenters are obtained through the companion with an Activity, and the init block
 * starts loading at construction.
 */
class InnerSplashPresenter private constructor(private val activity: Activity) {

    private val logTag = "InnerSplashPresenter"
    /**
     * Created anew by each show() call on the current foreground activity; destroyAd only hides
     * it, and showPending drops an earlier one from the content root by removing ConstraintLayout
     * children.
     */
    var splashView: View? = null
        private set
    /**
     * Set true in the baidu branch of onAdShow and false in the sigmob branch; the other branches
     * leave it unchanged.
     */
    private var sdkFlag = false
    /**
     * Dialog passed to show(); it is closed by dismissDialog when the ad is actually shown, not
     * when show() is called.
     */
    private var dialog: ExitDialog? = null

    /**
     * Request id of the last pangle show that was reported; onAdShow compares against it to skip a
     * repeated report, and click reports send it for every network.
     */
    private var requestId = ""

    /**
     * 是否显示开屏
     */
    private var splashShown: Boolean = false

    /**
     * Reload budget shared by load timeouts and load failures and never restored here, so across
     * the presenter's whole life only two reloads happen; after that, each failure goes straight
     * to destroyAd.
     */
    private var retryCount = 2

    /**
     * Chooses the old or new user label sent with each analytics event.
     */
    private var oldUser = false

    /**
     * The companion extends SingletonHolder with the private constructor reference and an Activity
     * argument.
     */
    companion object :
        SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)

    /**
     * 是否当前待显示广告还未加载到
     */
    private var pendingShow: Boolean = false

    /**
     * 当前广告销毁
     */
    private var releasable: Releasable? = null

    //广告显示 广告销毁
    private var adFinished = false

    /**
     * Set true on any click and never cleared, so once any ad has been clicked, onAdDismiss for
     * later ads depends only on keepAfterClick.
     */
    private var clicked = false

    /**
     * 开屏广告是否加载成功
     */
    private var loadSucceeded = false
    /**
     * Written on each onAdShow that matches a known network; a missing ecpm or an unmatched
     * network leaves the previous ad's value in place.
     */
    private var keepAfterClick = false
    /**
     * The ad most recently requested; after showPending starts the next load, it can point at a
     * different ad from the one on screen.
     */
    private var loadingAd: GMSplashAd? = null
    /**
     * Set in onSplashAdLoadSuccess only while it is null, so it holds the first ad loaded since
     * the last destroyAd. For example, ad A loads, so shownAd is A; B loads and shownAd stays A;
     * dismissing shows destroyAd destroying A and clearing the field; the next success stores the
     * ad then loading.
     */
    private var shownAd: GMSplashAd? = null
    /**
     * Incremented on every loadWhenReady call.
     */
    private var loadAttempts = 0
    /**
     * Created on the first sendReport and reused for all later reports.
     */
    private var adReporter: AdReporter? = null
    /**
     * Slot label added to every report by sendReport.
     */
    private var slotName = "内部开屏"

    /**
     * Registered by loadWhenReady when the SDK config is not yet loaded; when the SDK invokes it,
     * loading starts through loadAd.
     */
    private val configCallback = GMSettingConfigCallback {
        Logger.debug(logTag, "load ad 在config 回调中加载")
        loadAd()
    }


    /**
     * Starting the load at construction lets an ad already be ready by the time show() is first
     * called.
     */
    init {
        loadWhenReady()
    }


    /**
     * Forwards one report with slotName appended; callers pass "1" for a show and "2" for a click
     * as eventType.
     */
    private fun sendReport(
        adId: String,
        thirdName: String,
        adName: String,
        eventType: String,
        price: String,
        requestId: String
    ) {
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        adReporter!!.report(adId, thirdName, adName, eventType, price, slotName, requestId)
    }

    /**
     * Clears the field after dismissing so a later show does not dismiss the same dialog again;
     * with no dialog it only logs.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        Logger.debug(logTag, "shutDialog onDismiss")
    }

    /**
     * Does nothing once the current activity, where the splash was shown, is finishing or
     * destroyed. It hides splashView rather than detaching it, destroys only the ad that was
     * stored as shown, then lets the current releasable clean up.
     */
    private fun destroyAd() {
        // The content root is looked up on the app's current foreground activity, which may be a
        // different activity from the one this presenter holds (that one may be long gone).
        val current = AppHolder.getInstance().currentActivity()
        if (current.isFinishing || current.isDestroyed) return
        // The content root is looked up here only for the child count that is logged.
        val rootView = current.window.decorView
            .findViewById<ViewGroup>(android.R.id.content)
        splashView?.visibility = View.GONE
        Logger.debug(logTag, "ad-destroy-childCount-:" + rootView.childCount)
        // Clearing shownAd lets the next onSplashAdLoadSuccess store the newly loaded ad in it.
        shownAd?.apply {
            destroy()
            shownAd = null
        }
        // releasable is kept after release, so a later destroyAd calls the same callback again
        // unless show() has replaced it.
        releasable?.release()
    }

    /**
     * Callback handed in through show(); it runs at the end of each destroyAd that gets past the
     * activity check.
     */
    interface Releasable {
        fun release()
    }

    /**
     * Loads at once when the SDK config is present; otherwise it defers loadAd to configCallback.
     * Both init and showPending call it.
     */
    private fun loadWhenReady() {
        loadAttempts++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger.debug(logTag, "load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            Logger.debug(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 回到前台时在当前页面上展示开屏：广告已就绪就立即展示，否则等加载成功后展示。
     * releasable 在开屏结束时调用，dialog 在开屏展示时关掉。
     */
    fun show(releasable: Releasable? = null, dialog: ExitDialog? = null) {
        // The container is built on the current foreground activity, which may differ from the
        // activity the presenter was created with.
        splashView = ConstraintLayout(AppHolder.getInstance().currentActivity())
        this.releasable = releasable
        this.dialog = dialog
        // pendingShow stays set when no ad is ready yet, so the showPending call in
        // onSplashAdLoadSuccess completes this request after a later load.
        pendingShow = true
        showPending()
    }

    // Shows only when a show was requested, a container exists, and the SDK reports the ad as
    // ready.
    private fun showPending() {
        if (pendingShow && splashView != null && loadingAd?.isReady == true) {
            // Cleared first so that a later load success does not show another ad for the same
            // request.
            pendingShow = false;
            // The caller's dialog is closed only here, just before the ad goes on screen.
            dismissDialog()
            Log.e(logTag, "加载新的广告成功：" + loadingAd?.isReady)
            Log.e(logTag, "加载新的广告成功：" + loadingAd)
            val rootView =
                AppHolder.getInstance().currentActivity().window.decorView
                    .findViewById<ViewGroup>(
                        android.R.id.content
                    )
            Log.d(logTag, "showSplashAd rootView = $rootView")
            Log.e(logTag, "before-show ------isReady: " + loadingAd?.isReady)
            // The ad renders into splashView while it is still detached; it is attached to the
            // content root below.
            loadingAd?.showAd(splashView as ViewGroup)
            Log.e(logTag, "after-show ------isReady: " + loadingAd?.isReady)

            // Removes every direct child of the content root that is a ConstraintLayout, which
            // takes out the container from an earlier show and also any other ConstraintLayout
            // placed directly in content.
            val iterator = rootView.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() is ConstraintLayout) {
                    iterator.remove()
                }
            }
            // Added last, so the splash container sits above the existing content children.
            rootView.addView(splashView)
            Log.e(logTag, "开始加载下一个：")
            // Starts the next load right after showing, which replaces loadingAd once loadAd runs.
            loadWhenReady()
        }
    }

    /**
     * Each call replaces loadingAd with a fresh GMSplashAd and attaches a new listener and load
     * callback to it. The show and click reports read the ad their listener belongs to; the
     * other callbacks of an earlier ad still read the field, so they see whichever ad was
     * requested last.
     */
    fun loadAd() {
        // Built with the presenter's own activity, not the current foreground activity used for
        // display.
        val ad = GMSplashAd(activity, AdIds.splashId())
        loadingAd = ad
        // A stored value of 1 selects download type 1 and button type 2; any other value,
        // including the default 0, selects 0 and 1.
        val useHe = PrefStore.getInt("KEY_AD_HE_GUI", 0) == 1
        // Requested height is the screen height plus 90 while width is unchanged; a 1080 by 1920
        // screen gives a 1080 by 2010 request.
        val splashHeight = ScreenUtils.getScreenHeight(activity) + 90
        val splashWidth = ScreenUtils.getScreenWidth(activity)
        // The timeout is 15 * 1000, that is 15000.
        val normalSplashRequest = GMAdSlotSplash.Builder()
            .setImageAdSize(
                splashWidth,
                splashHeight
            )
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            // 设置竞价参数
            .setBidNotify(true)
            .setTimeOut(15 * 1000)
            .setDownloadType(if (useHe) 1 else 0)
            .setSplashButtonType(if (useHe) 2 else 1)
            .build()
        // Request info built from the app id and the fallback id.
        val pangleRequestInfo =
            PangleNetworkRequestInfo(AdIds.appId(), AdIds.fallbackId())
        /**
         *  设置开屏广告监听。
         */
        loadingAd?.setAdSplashListener(object : GMSplashAdListener {
            @TrackEvent(
                name = "splash-ad-show", key = "count-splash-ad-click", desc = "old-new"
            )
            // Reports a click as event "2" using the ecpm of the ad this listener belongs to, but
            // the null check reads the loadingAd field.
            override fun onAdClicked() {
                Logger.info(logTag, "开屏 onAdClick")
                clicked = true
                if (loadingAd != null) {
                    var showEcpmInfo: com.bytedance.msdk.api.GMAdEcpmInfo? =
                        ad.showEcpm
                    var aid: String? = ad.adNetworkRitId
                    // An empty or null network rit id is replaced by the fallback id before
                    // reporting.
                    if (TextUtils.isEmpty(aid)) {
                        aid = AdIds.fallbackId()
                        Logger.info(logTag, "aid == null 使用兜底  = $aid")
                    }
                    // Falls back to the ecpm of the ad that was stored as shown when this ad has
                    // none yet.
                    if (showEcpmInfo == null) {
                        showEcpmInfo = shownAd?.showEcpm
                    }
                    // Matches the platform name or the custom platform name; a network matching no
                    // branch sends no click report.
                    showEcpmInfo?.apply {
                        when {
                            "gdt" == adNetworkPlatformName || "778" == adNetworkPlatformName
                                    || "ADylh" == customAdNetworkPlatformName -> {
                                // Click reports pass the presenter's requestId field, last set by
                                // a pangle show, instead of the ecpm's own request id.
                                sendReport(
                                    aid!!,
                                    "广点通",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                            "pangle" == adNetworkPlatformName -> {
                                sendReport(
                                    aid!!,
                                    "穿山甲",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                            "ks" == adNetworkPlatformName || "809" == adNetworkPlatformName
                                    || "ADks" == customAdNetworkPlatformName -> {
                                sendReport(
                                    aid!!,
                                    "快手",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                            "baidu" == adNetworkPlatformName || "1710" == adNetworkPlatformName
                                    || "ADbd" == customAdNetworkPlatformName -> {
                                sendReport(
                                    aid!!,
                                    "百度",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                            "sigmob" == adNetworkPlatformName -> {
                                sendReport(
                                    aid!!,
                                    "sigmob",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                            "779" == adNetworkPlatformName || "ADpdd" == customAdNetworkPlatformName -> {
                                sendReport(
                                    aid!!,
                                    "拼多多",
                                    "开屏",
                                    "2",
                                    preEcpm,
                                    requestId ?: ""
                                )
                            }
                        }
                    }
                }
            }


            // The ad is destroyed unless both keepAfterClick and clicked are true. clicked becomes
            // true on click, and keepAfterClick is set true only for the baidu branch of onAdShow, so
            // only that combination keeps the ad on dismiss.
            override fun onAdDismiss() {
                adFinished = true
                Logger.info(logTag, "开屏 onAdDismiss")
                if (!keepAfterClick || !clicked) {
                    destroyAd()
                }
            }

            // Reports the show as event "1" for a matched network, then always starts a fresh load
            // and logs a show event, even when no ecpm was found.
            override fun onAdShow() {
                Logger.info(logTag, "开屏展示 onAdShow ")
                adFinished = true
                if (loadingAd != null) {
                    splashShown = true
                    // If this ad has no show ecpm yet, the ecpm of the ad stored in shownAd is
                    // used instead.
                    var showAdEcpmInfo: GMAdEcpmInfo? = ad.showEcpm
                    if (showAdEcpmInfo == null) {
                        showAdEcpmInfo = if (shownAd == null) null else shownAd?.showEcpm
                    }
                    Logger.info(logTag, "showAdEcpmInfo = $showAdEcpmInfo")
                    // With no ecpm from either ad, nothing is reported and keepAfterClick keeps
                    // its previous value.
                    if (showAdEcpmInfo != null) {
                        var splashAdId = showAdEcpmInfo.adNetworkRitId
                        if (TextUtils.isEmpty(splashAdId)) {
                            splashAdId = AdIds.fallbackId()
                            Logger.info(logTag, "aid == null 使用兜底 = $splashAdId")
                        }
                        val platformName = showAdEcpmInfo.adNetworkPlatformName
                        val customPlatformName = showAdEcpmInfo.customAdNetworkPlatformName
                        when {
                            "gdt" == platformName || "778" == platformName
                                    || "ADylh" == customPlatformName -> {
                                keepAfterClick = false
                                sendReport(
                                    splashAdId ?: "",
                                    "广点通",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo.preEcpm ?: "",
                                    showAdEcpmInfo.requestId ?: ""
                                )
                            }
                            "pangle" == platformName -> {
                                keepAfterClick = false
                                Logger.debug(
                                    logTag,
                                    "onRewardedAdShow old RequestId = $requestId"
                                )
                                // Reports only when the stored id is empty or differs. For
                                // example, with an empty stored id, a show with id X is reported
                                // and X is stored; a second show with X is skipped, and one with Y
                                // is reported.
                                if (TextUtils.isEmpty(requestId)
                                    || (!TextUtils.isEmpty(requestId) && requestId != showAdEcpmInfo.requestId)
                                ) {
                                    Logger.debug(
                                        logTag,
                                        "onRewardedAdShow new RequestId = ${showAdEcpmInfo.requestId}"
                                    )
                                    requestId = showAdEcpmInfo.requestId ?: ""
                                    sendReport(
                                        splashAdId ?: "",
                                        "穿山甲",
                                        "开屏",
                                        "1",
                                        showAdEcpmInfo.preEcpm ?: "",
                                        showAdEcpmInfo.requestId ?: ""
                                    )
                                }


                            }
                            "ks" == platformName || "809" == platformName
                                    || "ADks" == customPlatformName -> {
                                keepAfterClick = false
                                sendReport(
                                    splashAdId ?: "",
                                    "快手",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo.preEcpm ?: "",
                                    showAdEcpmInfo.requestId ?: ""
                                )
                            }
                            "baidu" == platformName || "1710" == platformName
                                    || "ADbd" == customPlatformName -> {
                                // Only baidu sets keepAfterClick to true, and that is what lets
                                // onAdDismiss skip destroying the ad for it.
                                keepAfterClick = true
                                sdkFlag = true
                                sendReport(
                                    splashAdId ?: "",
                                    "百度",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo.preEcpm ?: "",
                                    showAdEcpmInfo.requestId ?: ""
                                )
                            }
                            "sigmob" == platformName -> {
                                keepAfterClick = false;
                                sdkFlag = false;
                                sendReport(
                                    splashAdId ?: "",
                                    "sigmob",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo.preEcpm ?: "",
                                    showAdEcpmInfo.requestId ?: ""
                                )
                            }
                            "779" == platformName || "ADpdd" == customPlatformName -> {
                                keepAfterClick = false
                                sendReport(
                                    splashAdId ?: "",
                                    "拼多多",
                                    "开屏",
                                    "1",
                                    showAdEcpmInfo.preEcpm ?: "",
                                    showAdEcpmInfo.requestId ?: ""
                                )
                            }
                        }
                    }
                }
                // This load comes on top of the one showPending already started; whichever loadAd
                // call runs last owns loadingAd.
                loadAd()
                Analytics.onEvent(activity, "count_splash_show", if (oldUser) "老" else "新")
            }

            // Replaces the failed ad with a fresh load; pendingShow was already cleared, so
            // nothing is shown until the next show().
            override fun onAdShowFail(adError: AdError) {
                loadAd()
                Logger.debug(
                    logTag,
                    "onAdShowFail message = ${adError.message} code ${adError.code}"
                )
            }

            // Destroys right away, without the keepAfterClick and clicked check that onAdDismiss
            // applies.
            override fun onAdSkip() {
                Logger.info(logTag, "开屏 onAdSkip")
                adFinished = true
                destroyAd()
            }

        })

        /**
         *  请求广告
         **/
        loadingAd?.loadAd(normalSplashRequest, pangleRequestInfo,
            object : GMSplashAdLoadCallback {
                // Uses the shared retry budget. Starting from 2, the first timeout reloads and
                // leaves 1, the next leaves 0, and the third failure of either kind goes to
                // destroyAd.
                override fun onAdLoadTimeout() {
                    Log.i(logTag, "开屏加载超时....... reTry = $retryCount")
                    if (retryCount > 0) {
                        --retryCount
                        Log.e(logTag, "开屏 onAdLoadTimeout reload ... reTry = $retryCount")
                        loadAd()
                        Analytics.track(
                            activity,
                            "count_splash_re_load",
                            if (oldUser) "old" else "new",
                            "" + retryCount
                        )
                    } else {
                        // Budget spent: the ad is torn down and a load failure event is logged.
                        adFinished = true
                        destroyAd()
                        Analytics.onEvent(
                            activity,
                            "count_splash_load_fail",
                            if (oldUser) "老" else "新"
                        )
                    }
                }

                // Shares retryCount with onAdLoadTimeout, so the two reloads can be any mix of
                // timeouts and failures.
                override fun onSplashAdLoadFail(adError: AdError) {
                    loadSucceeded = false
                    Log.e(
                        logTag,
                        "开屏 load splash ad error : " + adError.code + ", "
                                + adError.message + " reTry = $retryCount"
                    )
                    if (retryCount > 0) {
                        --retryCount
                        Log.e(logTag, "开屏 onSplashAdLoadFail reload ... reTry = $retryCount")
                        loadAd()
                        Analytics.track(
                            activity,
                            "count_splash_re_load",
                            if (oldUser) "old" else "new",
                            "" + retryCount
                        )
                    } else {
                        // Unlike the timeout branch, this path does not set adFinished before
                        // destroyAd.
                        destroyAd()
                        Analytics.onEvent(
                            activity,
                            "count_splash_load_fail",
                            if (oldUser) "老" else "新"
                        )
                    }
                }

                // Stores the ad in shownAd if it is empty, applies the ad switches, warms up
                // related ads and then tries to complete any pending show.
                override fun onSplashAdLoadSuccess() {
                    loadSucceeded = true
                    adFinished = true
                    if (shownAd == null) {
                        shownAd = loadingAd
                    }
                    // Switch value 1 (the default) with the store switch off destroys and returns;
                    // value 0 with all ads closed also destroys and returns. Either return skips
                    // showPending, so a pending show stays waiting. Any other value falls through.
                    val switch = PrefStore.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                    if (switch == 1 && !SwitchConfig.config.isStoreKpSwitch) {
                        destroyAd()
                        return
                    }
                    if (switch == 0 && AdManager.getInstance().isCloseAllAd) {
                        destroyAd()
                        Log.e(logTag, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                        return
                    }
                    // The feed ad and, when its switch is on, the SSP view are prepared only when
                    // ads are not closed.
                    if (!AdManager.getInstance().isCloseAllAd) {
                        FeedAdSmallPresenter.prepareAd(activity)
                        if (SwitchConfig.config.isSsp_is_view) {
                            SspViewHelper.attach(activity)
                        }
                    }

                    // Logs each multi-bidding entry; a null list is treated as empty and null
                    // entries are skipped.
                    for (adEcpmInfo in loadingAd?.multiBiddingEcpm ?: ArrayList()) {
                        adEcpmInfo?.let {
                            Log.e(
                                logTag,
                                "多阶+client相关信息 AdNetworkPlatformId"
                                        + it.adNetworkPlatformId + "  AdNetworkRitId:"
                                        + it.adNetworkRitId + "  ReqBiddingType:"
                                        + it.reqBiddingType + "  PreEcpm:" + it.preEcpm
                                        + "  LevelTag:" + it.levelTag
                                        + "  ErrorMsg:" + it.errorMsg
                            )
                        }
                    }

                    // This call is what completes a show() made before the ad had finished
                    // loading.
                    showPending()
                    Log.e(logTag, "开屏 load splash ad success ------isReady: " + loadingAd?.isReady)
                    Log.e(logTag, "开屏 load splash ad success ------mTTSplashAd: " + loadingAd)
                    Analytics.onEvent(
                        activity,
                        "count_splash_load_success",
                        if (oldUser) "老" else "新"
                    )
                }


            })

    }

}
