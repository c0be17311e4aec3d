/*
 * Runs the withdrawal flow for a screen and turns callbacks from the auth, token and withdraw
 * helpers into LiveData values that the UI observes. initWithActivity must be called first: it
 * registers for EventBus, builds the helpers and prepares one-tap phone auth, and until then the
 * helper-backed methods do nothing. Phone verification either runs one-tap auth once permission is
 * held or goes to the SMS page, whose result returns as a UserVerityEvent and is then handled like
 * one-tap success. The captcha flow hands a non-empty validate string to withdrawHelper.verify
 * together with the latest withdraw id.
 */
package com.common.withdraw.tixian

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppCache
import com.garrilix.common.bean.RequestFailModel
import com.common.withdraw.util.YiDunAuthUtil
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AuthHelper
import unnamed.Logger
import unnamed.RequestFailCallback
import unnamed.ResultCallback
import unnamed.RouterHelper
import unnamed.TokenHelper
import unnamed.WithdrawCallback
import unnamed.WithdrawHelper

open class WithdrawTwoBaseViewModel : BaseViewModel(), WithdrawCallback,
    RequestFailCallback, ResultCallback<Any> {

    /**
     * Holds either a WechatBean from onWechatResult or a token String from onToken, so observers
     * must check the type.
     */
    val resultLiveData = MutableLiveData<Any>()

    /**
     * Holds a String from onMessage or the Int 200 from onSuccess; the type tells observers which
     * one arrived.
     */
    val codeLiveData = MutableLiveData<Any>()

    /**
     * Holds a RequestFailModel from onRequestFail or the withdraw result from onWithdrawResult.
     */
    val failLiveData = MutableLiveData<Any>()

    private val tag = "WithdrawViewModel"

    /**
     * Passed to requestPermissions; a subclass can override it so the code matches what its
     * activity checks in the permission result.
     */
    open val requestCode = 1000

    /**
     * Gets a two-element list of token and accessToken when one-tap verification succeeds,
     * otherwise an empty list.
     */
    val permissionLiveData = MutableLiveData<List<String>>()

    /**
     * 执行授权流程
     */
    private var tokenHelper: TokenHelper? = null

    // 验证码
    var authHelper: AuthHelper? = null
        private set

    // 验证
    var withdrawHelper: WithdrawHelper? = null
        private set

    private var captchaListener: CaptchaListener? = null
    private var captchaWithdrawId: String? = null

    //易盾验证码关闭回调
    var dismissListener: DismissListener? = null

    interface DismissListener {
        fun onDismiss()
    }

    val navLiveData = MutableLiveData<Any>()

    // 短信认证页（openMessageAuth 打开）认证通过：和一键认证通过一样走 onSuccess
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        // The position must equal the runtime simple class name sent by openMessageAuth, so events
        // meant for other view model classes are ignored.
        if (event.verified && event.position == this::class.java.simpleName) onSuccess()
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the registration made in initWithActivity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 用于申请读取手机号权限
     */
    fun requestPhonePermissions(activity: Activity) {
        val permissionArray = arrayListOf<String>()
        // From API 30 the phone number permission is READ_PHONE_NUMBERS; older versions use
        // READ_PHONE_STATE.
        val phonePermission: String = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Manifest.permission.READ_PHONE_NUMBERS
            }

            else -> {
                Manifest.permission.READ_PHONE_STATE
            }
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    phonePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionArray.add(phonePermission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty list means the permission is already held, so verification starts at once;
        // otherwise the activity gets the permission result under requestCode.
        if (permissionArray.size == 0) {
            Log.e("devuser", "不需要授权-1009")
            YiDunAuthUtil.getInstance().verifyPhone { token, accessToken ->
                val tempList = arrayListOf<String>()
                // For example, token "a" and accessToken "" give an empty list, the same result as
                // a failed verification.
                if (token.isNotEmpty() && accessToken.isNotEmpty()) {
                    tempList.add(token)
                    tempList.add(accessToken)
                    permissionLiveData.value = tempList
                } else {
                    permissionLiveData.value = tempList
                }
            }
        } else {
            Log.e("devuser", "请求授权:----" + activity)
            //申请手机号权限
            activity.requestPermissions(permissionArray.toTypedArray(), requestCode)
        }
    }

    /**
     * 停止授权流程
     */
    fun stopAuth() {
        tokenHelper?.stop()
    }

    override fun onWechatResult(bean: WechatBean?) {
        resultLiveData.value = bean!!
    }

    override fun onRequestFail(msg: String?, errCode: Int) {
        val model = RequestFailModel()
        model.errCode = errCode
        model.errMsg = msg!!
        failLiveData.value = model
    }

    /**
     * 开始提现
     */
    fun startWithdraw(
        money: String,
        withdraw_id: String,
        type: String,
        prepay: String,
        pay_type: String
    ) {
        // Does nothing until initWithActivity has created withdrawHelper.
        withdrawHelper?.startWithdraw(money, withdraw_id, type, prepay, pay_type)
    }

    /**
     * 提交token
     */
    fun submitToken(token: String, accessToken: String) {
        withdrawHelper?.submitToken(token, accessToken)
    }

    override fun onToken(token: String?) {
        resultLiveData.value = token!!
    }

    /**
     * 打开短信验证界面
     */
    open fun openMessageAuth(activity: Activity) {
        Log.e("devuser", "开启了界面-red--")
        // The position extra carries this instance's runtime class name, which onUserVerityEvent
        // compares against when verification finishes.
        RouterHelper.navigate(
            "/b_walk_feed/MessageAuthActivity",
            bundleOf("position" to this::class.java.simpleName)
        )
    }

    override fun onMessage(msg: String?) {
        codeLiveData.value = msg!!
    }

    override fun onSuccess() {
        // The Int 200 marks success, whether from one-tap auth or the SMS page event.
        codeLiveData.value = 200
    }

    override fun onWithdrawResult(result: Any?, code: Int) {
        (result as? WithdrawResult)?.let { it.status = code }
        failLiveData.value = result!!
    }

    fun initWithActivity(activity: Activity) {
        // The check keeps repeated init calls from registering this instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Every call replaces all three helpers with new ones bound to the given activity.
        authHelper = AuthHelper(activity, this)
        tokenHelper = TokenHelper(activity, this)
        withdrawHelper = WithdrawHelper(activity, this)
        initYiDunAuth(activity)
    }

    /**
     * 判断是否开启易盾验证
     */
    fun startCaptcha(activity: Activity, withdraw_id: String?, captchaMode: String?) {
        // Only the exact string form of MODE_CAPTCHA selects that mode; any other value, null
        // included, gives MODE_INTELLIGENT_NO_SENSE.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == captchaMode
        AppCache.isCaptchaShowing = true
        // The listener is built only on the first call and then reused; it verifies with the
        // withdraw_id of the latest call.
        captchaWithdrawId = withdraw_id
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    // User close and tip close both notify dismissListener; a close after success
                    // does not, because onValidate carries the flow on.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        dismissListener?.onDismiss()
                        Logger.debug(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger.debug(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger.debug(tag, "YiDunVerify onClose loading关闭")
                        dismissListener?.onDismiss()
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Logger.debug(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger.debug(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger.debug(
                        tag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    // A non-empty validate counts as a pass and is sent with captchaWithdrawId,
                    // which the listener reads when it fires and not when it was built.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger.debug(tag, "YiDunVerify 验证成功 ")
                        withdrawHelper?.verify(validate, captchaWithdrawId)
                    } else {
                        Logger.debug(tag, "YiDunVerify 验证失败 ")
                        withdrawHelper?.onVerifyFailed()
                    }
                }
            }
        }
        // withdraw_id serves as the captcha id, so a null or empty id means no captcha is shown.
        if (!TextUtils.isEmpty(withdraw_id)) {
            val configModeType =
                if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            Logger.debug(tag, "YiDunVerify captchaId = $withdraw_id isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder().captchaId(withdraw_id)
                .size("small")
                .mode(configModeType)
                .listener(captchaListener)
                .timeout(10 * 1000L) // 超时: 10秒。
                .debug(AppCache.isDebug).build(activity)
            // validate shows the captcha, and its outcome comes back through captchaListener.
            Captcha.getInstance().init(configuration).validate()
        }
    }

    /**
     * 初始化易盾认证
     */
    fun initYiDunAuth(activity: Activity) {
        // A device that cannot get its number for one-tap auth goes to SMS verification.
        YiDunAuthUtil.getInstance().prepare(activity) { ready ->
            if (!ready) openMessageAuth(activity)
        }
    }

    /**
     * 发送验证码
     */
    fun verifyCode(temp: Int) {
        // The Int is sent as its decimal string, so 1 becomes "1".
        authHelper?.sendCode(temp.toString())
    }
}
