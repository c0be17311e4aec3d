/*
 * Drives a withdrawal from start to finish. It picks a payout type, binds the matching account
 * when it is missing, runs the captcha and phone checks the bean asks for, and then submits the
 * request. A screen calls initWithActivity first, then verifyAndWithdraw or
 * verifyAndWithdrawBySelectType. Each bind, captcha and phone-auth success changes flags on the
 * stored withdrawInfo and re-enters whichever entry point ran last, so the flow goes forward one
 * gate at a time until withDraw runs. Progress and cancellation reach the screen through the
 * numeric callback and the LiveData fields. Bind and SMS-auth results come back as EventBus events
 * matched by the subclass's simple name.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.app.AppCache
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestClientProvider
import com.garrilix.common.network.UserInfoRequest
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import java.lang.ref.WeakReference
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtil
import unnamed.Logger
import unnamed.RouterHelper
import unnamed.UserInfoHelper
import unnamed.WechatCallback
import unnamed.ZfbCallback
import unnamed.ZfbHelper
import unnamed.WechatHelper

/**
 * Subclasses are told apart by javaClass.simpleName, which is used both as the bind tag and as the
 * SMS-auth position. Two screens that use the same subclass at once would therefore both act on
 * the same event.
 */
open class WithdrawBaseViewModel: BaseViewModel(), WechatCallback, ZfbCallback {

    /**
     * Both helpers are created only in initWithActivity. Until then the safe calls make bindWx and
     * bindZfb do nothing apart from setting the loading flag.
     */
    private var wechatHelper: WechatHelper?=null
    private var zfbHelper: ZfbHelper?=null  //支付宝绑定助手
    /**
     * Built once on the first captcha start and reused for every later Captcha configuration.
     */
    private var captchaListener: CaptchaListener?=null
    /**
     * When true, a missing bind is handed to the screen through txTypeLiveData instead of starting
     * the helper's bind flow directly.
     */
    private var useLiveData = false
    private var authPosition = ""  // 手机认证位置
    private val logTag = "gaohua"
    var activity: Activity? = null
        private set
    /**
     * Set by the entry point that ran last. Every success handler re-enters the matching entry
     * point, so the chosen mode holds for the whole flow.
     */
    var withdrawMode = 0 //0：用txType提现,1:需要选择提现方式再提现
        private set
    var source = 0
        private set
    /**
     * The weak reference feeds the YiDun prepare step and the Captcha builder. The strong activity
     * field is dropped in clear().
     */
    private var activityRef: WeakReference<Activity>?=null
    // 回调监听事件, 0 回调初始状态, 新增 UI操作需要在此添加专属code
    var callback: (Int, Any?) -> Unit = {code,data-> }
    private var bindResultLiveData= MutableLiveData<Int>() // 绑定是否成功(绑定成功，后续开始提现)
    val txTypeLiveData=MutableLiveData<Int>()   // 1:微信绑定  2:支付宝绑定
    val captchaRequiredLiveData = MutableLiveData<Boolean>() // 是否需要验证码
    val phoneVerifyRequiredLiveData = MutableLiveData<Boolean>() // 是否需要手机认证
    /**
     * Keeps the very bean passed in. Later steps change its bind, verify and prepay fields and
     * resume from it.
     */
    var withdrawInfo: WithdrawInfoBean? = null //记录提现信息
        private set
    val withdrawInfoLiveData=MutableLiveData<WithdrawInfoBean>() //提现信息
    val withdrawStateLiveData=MutableLiveData<Boolean>()  //提现是否开始标记
    /**
     * When true, the selection entry point shows the picker before anything else. A pick resets
     * it, so the re-entry goes on to the bind and check steps.
     */
    private var showPayTypeDialog = false  //是否显示支付方式选择弹跳框
    val videoRequiredLiveData = MutableLiveData<Boolean>()  //提现是否要看视频

    //提现结果
    val withdrawResultLiveData=MutableLiveData<WithdrawResult>()

    fun setShowPayTypeDialog(show: Boolean) {
        showPayTypeDialog = show
    }

    /**
     * Must run before any bind or captcha step. The isRegistered check keeps repeated calls from
     * registering twice with EventBus.
     */
    fun initWithActivity(activity: Activity){
        this.activity=activity
        activityRef=WeakReference(activity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activityRef?.get()?.let{
            YiDunAuthUtil.getInstance().prepare(it) {
                //这里表示预加载结果
            }
            wechatHelper= WechatHelper(it,this)
            zfbHelper = ZfbHelper(it, this)
        }
    }

    /**
     * The counterpart of initWithActivity. After it, bind and SMS-auth events no longer reach this
     * instance.
     */
    open fun clear(){
        Log.e(logTag,"eventbus-unregister:"+javaClass.simpleName)
        EventBus.getDefault().unregister(this)
        activity=null
    }

    // 绑定微信事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        Log.e(logTag,"绑定微信成功--simpleName:"+javaClass.simpleName)
        if (event != null) {
            // The bind request is tagged with javaClass.simpleName in bindWx. Because of that,
            // only the view model subclass that started it handles the answer, even though every
            // registered instance receives the event. A cancelled or denied bind comes with an
            // empty code, which the helper reports as a failure.
            if (TextUtils.equals(javaClass.simpleName, event.position)) {
                val code = event.code
                bindWechatCode(code)
            }
        }
    }

    // 手机认证事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(logTag,"认证成功--authPosition:$authPosition")
        if (event != null) {
            // authPosition is set only when falling back to the SMS auth page, and cleared by its
            // answer. Verification events that other screens triggered are therefore ignored.
            if (authPosition == javaClass.simpleName) {
                authPosition = ""
                onPhoneVerified()
            }
        }
    }

    // 绑定微信
    fun bindWechatCode(code: String) {
        wechatHelper?.bindCode(code)
    }

    override fun onWxFail(msg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(0,null) //取消状态
    }

    /**
     * The withdrawal resumes only when a bean is stored and the helper reports bindState 0.
     * Otherwise only code 6 and the bind flag are applied.
     */
    override fun onWxSuccess(bean: WechatBean?) {
        callback.invoke(6,null)
        withdrawInfo?. let{
            it.bind_wx=true
            bindResultLiveData.value= it.txType
            wechatHelper?.let{
                if (it.bindState==0){
                    if (withdrawMode==0){
                        verifyAndWithdraw(withdrawInfo)
                    }else{
                        verifyAndWithdrawBySelectType(withdrawInfo)
                    }
                }
            }
        }
    }

    override fun onZfbFail(msg: String?) {
        ToastHelper.showToast("绑定失败，请稍后再试！")
        callback.invoke(0,null) //取消状态
    }

    /**
     * Marks the bean as bound and resumes in the current mode. Without a stored bean, only code 5
     * is sent.
     */
    override fun onZfbSuccess() {
        callback.invoke(5,null)
        withdrawInfo?.let{
            it.bind_zfb=true
            bindResultLiveData.value= it.txType
            if (withdrawMode==0){
                verifyAndWithdraw(withdrawInfo)
            }else{
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }

    /**
     * 绑定微信
     */
    fun bindWx() {
        AppCache.loading = true
        // The simple name tags the request, and onBindWxEvent compares it with the event position.
        wechatHelper?.bindWx(javaClass.simpleName)
    }

    /**
     * 开始绑定支付宝
     */
    fun bindZfb() {
        AppCache.loading = true
        zfbHelper?.bind()
    }

    /**
     * 按照txType动态验证是否绑定微信、支付宝进行提现
     */
    fun verifyAndWithdraw(txInfoBean:WithdrawInfoBean?, _source:Int=0) {
        withdrawMode=0
        source = _source
        if (txInfoBean==null){
            return
        }
        // 余额大于0.3 优先绑定微信   支付宝 微信两个都绑定的情况下，大于0.3元走微信，小于0.3元走支付宝
        if(txInfoBean.money>= 0.3){
            if(txInfoBean.bind_zfb && !(txInfoBean.bind_wx)){
                txInfoBean.txType=2
            }else{
                txInfoBean.txType=1
            }
        }else{
            txInfoBean.txType=2
        }
        withdrawInfo=txInfoBean
        // A txType other than 1 or 2 skips the bind checks and goes straight to verification.
        when(txInfoBean.txType){
            2-> {
                if (!txInfoBean.bind_zfb){
                    if (useLiveData){
                        txTypeLiveData.value=txInfoBean.txType
                    }else{
                        bindZfb()
                    }
                    return
                }
            }
            1->{
                if (!txInfoBean.bind_wx){
                    if (useLiveData){
                        txTypeLiveData.value=txInfoBean.txType
                    }else{
                        bindWx()
                    }
                    return
                }
            }
        }
        // Reached only when the account for the chosen type is already bound.
        checkVerification(txInfoBean)
    }

    /**
     * 不理睬txType，根据用户选择绑定微信、支付宝，然后提现
     */
    fun verifyAndWithdrawBySelectType(txInfoBean:WithdrawInfoBean?, _source:Int=0) {
        withdrawMode=1
        source = _source
        Log.e(logTag,"verifyAndWithdrawBySelectType:---"+txInfoBean?.txType)
        if (txInfoBean==null){
            return
        }
        withdrawInfo=txInfoBean
        // The dialog callback re-enters this method after resetting showPayTypeDialog, so the
        // picker opens once per pick.
        if (showPayTypeDialog){ // 打开支付选择弹跳框
            showPayTypeSelectDialog(txInfoBean.money.toDouble())
            return
        }
        when(txInfoBean.txType){
            2-> {
                if (!txInfoBean.bind_zfb){
                    if (useLiveData){
                        txTypeLiveData.value=txInfoBean.txType
                    }else{
                        bindZfb()
                    }
                    return
                }
            }
            1->{
                if (!txInfoBean.bind_wx){
                    if (useLiveData){
                        txTypeLiveData.value=txInfoBean.txType
                    }else{
                        bindWx()
                    }
                    return
                }
            }
        }
        checkVerification(txInfoBean)
    }

    // 0.直接提现 1.检查易盾验证码 2.检查手机认证
    private fun checkVerification(txInfoBean: WithdrawInfoBean) {
        // A prepay of 1 skips both checks. It is sent first, and the checks run after it succeeds,
        // once prepay is 2.
        if(txInfoBean.prepay==1){
            withDraw(txInfoBean)
            return
        }
        // 1.验证码
        if (txInfoBean.is_verify_captcha) {
            captchaRequiredLiveData.value=true
        } else {
            // 2.手机认证检查
            if (txInfoBean.is_verify_phone) {
                phoneVerifyRequiredLiveData.value=true
            } else {
                //3. 开始提现
                withDraw(txInfoBean)
            }
        }
    }

    /**
     * 开始提现
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDraw(txInfoBean: WithdrawInfoBean?) {
        Log.e(logTag, "withDraw--txInfoBean?.txType-:" + txInfoBean?.txType)
        // Sends the bean's fields as strings. The outcome depends on prepay: the prepay step
        // continues the flow, and any other value ends it with a result.
        RequestClientProvider.get(this).submitWithdraw(
            txInfoBean?.withdraw_id, txInfoBean?.money.toString(), txInfoBean?.prepay.toString(),
            txInfoBean?.type?:"", txInfoBean?.txType.toString(),
            RequestManagerFailKT<WithdrawResult>(onSuccess = {
                //预支付成功 继续调用提现接口
                if(txInfoBean?.prepay==1){
                    // Moving prepay to 2 makes the next pass go through the captcha and phone
                    // gates and then send the real withdrawal.
                    withdrawInfo?.prepay=2
                    // 需要看视频驱动提现吗
                    if(txInfoBean.isNeedWithdrawVideo==true){
                        // In this case the flow pauses until the screen reacts to
                        // videoRequiredLiveData.
                        videoRequiredLiveData.value=true
                    }else{
                        if (withdrawMode==0){
                            verifyAndWithdraw(withdrawInfo)
                        }else{
                            verifyAndWithdrawBySelectType(withdrawInfo)
                        }
                    }
                }else{
                    // Final success: code 9 first, then the result and the bean are posted for the
                    // screen.
                    callback.invoke(9,null)
                    withdrawResultLiveData.value=it
                    withdrawInfoLiveData.value=txInfoBean!!
                }
            }, onFail = {
                ToastHelper.showToast(it.errMsg)
                withdrawStateLiveData.value = false
                callback.invoke(0, null)
            })
        )
    }

    // 开始易盾验证码
    fun startYiDunCaptcha() {
        AppCache.loading = true
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            Logger.debug(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                            callback.invoke(0, null)
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            Logger.debug(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            Logger.debug(logTag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.debug(logTag, "YiDunVerify code = $code msg = $msg")
                    callback.invoke(0, null)
                }

                override fun onReady() {
                    Logger.debug(logTag, "YiDunVerify onReady")
                }

                // A non-empty validate string goes to the server for checking. An empty one is
                // reported as a captcha error.
                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.debug(logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.debug(logTag, "YiDunVerify 验证成功 ")
                        yiDunVerify(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        Logger.debug(logTag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(withdrawInfo?.captcha_id)){
            val captchaId = withdrawInfo?.captcha_id ?: ""
            // MODE_CAPTCHA is used only when verify_mode equals that enum's name. Any other value,
            // null included, selects the no-sense intelligent mode.
            val isModeCaptcha = (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == withdrawInfo?.verify_mode)
            Logger.debug(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val builder = CaptchaConfiguration.Builder()
                    .captchaId(captchaId) // 易盾验证码 captchaId
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(AppCache.isDebug)
            val configuration=builder.build(activityRef?.get())
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * 验证易盾验证码
     */
    fun yiDunVerify(validate: String, captcha_id: String) {
        RequestClientProvider.get(this).verifyCaptcha(
            UserInfoHelper.getInstance().userId, validate, captcha_id,
            RequestManagerFailKT<YiDunVerifyBean.Result>(onSuccess = {
                if (it?.result == true) {// 验证成功，调用提现
                    if (withdrawInfo != null) {
                        // Without clearing this flag, the re-entry would ask for the captcha again
                        // and loop.
                        withdrawInfo?.is_verify_captcha = false
                        callback.invoke(7, null)
                        if (withdrawMode==0){
                            verifyAndWithdraw(withdrawInfo)
                        }else{
                            verifyAndWithdrawBySelectType(withdrawInfo)
                        }
                    }
                } else {// 验证失败，请重新验证，走初始化逻辑
                    ToastHelper.showToast("验证失败，请重新验证!")
                    callback.invoke(0, null)
                }
            }, onFail = {
                ToastHelper.showToast("验证失败，请重新验证!")
                callback.invoke(0, null)
            })
        )
    }

    /**
     * 易盾验证错误上报
     */
    fun reportYiDunVerifyError() {
        RequestClientProvider.get(this).reportCaptchaError(
            RequestManagerFailKT<YiDunVerifyErrorBean.Result>(onSuccess = {
                if (it != null) {
                    if (it.captcha_verify_out == true) {
                        callback.invoke(0, null)
                        try {
                            Captcha.getInstance().destroy()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                        ToastHelper.showToast(it.captcha_verify_out_text)
                    }
                }
            }, onFail = {
                  ToastHelper.showToast(it.errMsg)
            })
        )
    }

    //请求用户信息
    fun fetchUserInfo(){
        UserInfoRequest().fetch(object :UserInfoRequest.UserInfoCallback<Any>{
            override fun onError(error: Boolean, code: Int, msg: String) {

            }

            override fun onSuccess(data: Any?, code: Int, msg: String) {

            }
        })
    }

    /**
     * 开始手机认证
     */
    fun verifyPhoneByYiDun() {
        // Both tokens must be non-empty to submit. Otherwise the flow falls back to the SMS auth
        // page.
        YiDunAuthUtil.getInstance().verifyPhone { accessToken, jtoken ->
            if (accessToken.isNotEmpty() && jtoken.isNotEmpty()){
                this.submitPhoneAuth(accessToken, jtoken)
            }else{
                onVerifyPhoneFail("", "")
            }
        }
    }

    /**
     * 提交易盾认证token到后台
     */
    private fun submitPhoneAuth(accessToken: String, jtoken: String) {
        yiDunPhoneAuth(accessToken, jtoken)
    }

    /**
     * Success runs onPhoneVerified. Failure cancels with code 0.
     */
    fun yiDunPhoneAuth(accessToken: String?, jtoken: String?) {
        RequestClientProvider.get(this).phoneAuth(
                UserInfoHelper.getInstance().userId,
                accessToken, jtoken,
                RequestManagerFailKT<Any>(onSuccess = {
                    Log.e(logTag,"验证成功---")
                    onPhoneVerified()
                }, onFail = {
                    ToastHelper.showToast("验证失败，请重新验证!")
                    callback.invoke(0, null)
                })
        )
    }

    /**
     * 手机验证失败
     */
    private fun onVerifyPhoneFail(accessToken: String, jtoken: String) {
        Log.e(logTag, "onVerifyPhoneFail---")
        if (ActivityUtil.isValid(activity)) {
            authPosition = javaClass.simpleName  //	位置标识
            RouterHelper.navigate("/b_walk_feed/MessageAuthActivity", bundleOf("position" to authPosition))
        }

    }

    /**
     * 手机认证成功
     */
    fun onPhoneVerified() {
        withdrawInfo?.let{
            it.is_verify_phone = false
            callback.invoke(8, null)
            if (withdrawMode==0){
                verifyAndWithdraw(withdrawInfo)
            }else{
                verifyAndWithdrawBySelectType(withdrawInfo)
            }
        }
    }

    /**
     * Shown only while activity is non-null. The picked type goes into withdrawInfo before any
     * branching.
     */
    private fun showPayTypeSelectDialog(money: Double) {
        activity?.let { //activity 不为空

            var myPayTypeView = WithdrawSelectPayTypeDialog(activity!!, money) { itemType ->
                if (itemType == 0) return@WithdrawSelectPayTypeDialog

                withdrawInfo?.txType = itemType
                // Reset first, so every re-entry below skips the picker.
                showPayTypeDialog = false

                //没有绑定支付宝
                if (itemType == 2 && withdrawInfo != null && !withdrawInfo!!.bind_zfb) {
                    txTypeLiveData.value = itemType
                    return@WithdrawSelectPayTypeDialog
                }

                // Any type other than 1 re-enters directly, and the re-entry's own bind checks
                // handle that type.
                if (itemType != 1) {//除了微信，其他的直接验证并提现
                    verifyAndWithdrawBySelectType(withdrawInfo)
                    return@WithdrawSelectPayTypeDialog
                }

                // 微信
                if (withdrawInfo == null || withdrawInfo!!.bind_wx) { //已经绑定微信
                    verifyAndWithdrawBySelectType(withdrawInfo)
                    return@WithdrawSelectPayTypeDialog
                }
                // WeChat picked but not bound: the screen is asked to bind through txTypeLiveData.
                txTypeLiveData.value = itemType
            }

            val builder= XPopup.Builder(activity!!)
            builder.asCustom(myPayTypeView)
            myPayTypeView.show()
        }
    }

}
