// Stands in for the NetEase Yidun one-tap phone auth SDK (QuickLogin and its listeners): the
// number can be fetched and a token issued only while the device has a ready SIM card; otherwise
// the error callbacks report it. Callbacks arrive on the main thread.
package com.netease.nis.quicklogin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import java.util.UUID

interface QuickLoginPreMobileListener {
    fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String)
    fun onGetMobileNumberError(YDToken: String, msg: String)
}

interface QuickLoginTokenListener {
    fun onGetTokenSuccess(YDToken: String, accessCode: String)
    fun onGetTokenError(YDToken: String, code: Int, msg: String)
}

class QuickLogin private constructor() {
    private var context: Context? = null
    private val main = Handler(Looper.getMainLooper())

    fun init(context: Context, businessId: String) {
        this.context = context.applicationContext
    }

    private fun simReady(): Boolean {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephony?.simState == TelephonyManager.SIM_STATE_READY
    }

    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) {
        val token = UUID.randomUUID().toString()
        main.post {
            // The masked number is fixed here; the SDK gets it from the carrier over mobile data.
            if (simReady()) listener.onGetMobileNumberSuccess(token, "138****0000")
            else listener.onGetMobileNumberError(token, "未检测到SIM卡")
        }
    }

    fun onePass(listener: QuickLoginTokenListener) {
        val token = UUID.randomUUID().toString()
        main.post {
            if (simReady()) listener.onGetTokenSuccess(token, UUID.randomUUID().toString())
            else listener.onGetTokenError(token, -1, "未检测到SIM卡")
        }
    }

    companion object {
        private val instance = QuickLogin()

        @JvmStatic
        fun getInstance() = instance
    }
}
