/*
 * Receives the WeChat SDK's callback intent, passes it to the SDK with this activity as handler,
 * then closes at once. An auth response is republished on the default EventBus as a BindWXEvent.
 */
package com.weldeza.home.wxapi

import android.app.Activity
import android.os.Bundle
import com.garrilix.common.bean.walk.BindWXEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.WechatHelper

/**
 * 微信的回调页：授权完成后微信打开这里，授权结果经 BindWXEvent 交给发起授权的页面；
 * 用户取消或拒绝时授权码为空，由发起方走失败流程
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent calls back onReq or onResp on this activity for the delivered intent.
        WXAPIFactory.createWXAPI(this, WechatHelper.APP_ID, false).handleIntent(intent, this)
        // The activity finishes right away and shows nothing of its own.
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // A null code or state becomes an empty string, so subscribers always receive non-null
            // values.
            EventBus.getDefault().post(BindWXEvent(resp.code.orEmpty(), resp.state.orEmpty()))
        }
    }
}
