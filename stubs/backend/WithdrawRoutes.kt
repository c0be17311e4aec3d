// Part of the backend stand-in: withdrawals (the amounts on offer, the two-phase submit, the
// account binding, the captcha, phone and SMS checks), the nine-grid lottery and the small coin
// rewards.
package backend

import com.netease.nis.captcha.Captcha
import java.math.BigDecimal
import kotlin.random.Random

object Withdraw {
    // withdraw_id -> amount; "lottery" holds the last lottery prize until it is withdrawn.
    val amounts = linkedMapOf("w1" to BigDecimal("0.30"), "w2" to BigDecimal("1.00"), "w3" to BigDecimal("5.00"), "w4" to BigDecimal("20.00"))
    var newcomerUsed = false
    var boundWx = false
    var boundZfb = false
    // Quick-earn rewards left today for a balance below the chosen amount.
    var quickEarnLeft = 3
    var captchaErrors = 0
    var lotteryDraws = 10
    // The nine cells: cash prizes, and red-packet cells (0) whose packet is empty once
    // lotteryRedPackets are used up.
    val prizes = listOf("0.30", "0.00", "0.50", "0.00", "1.00", "0.00", "0.88", "0.00", "2.00").map(::BigDecimal)
    var lotteryRedPackets = 3
    // Whether a lottery cash prize asks for the phone check before it is paid.
    var lotteryPhoneCheck = false
    var pickPrize: () -> Int = { Random.nextInt(prizes.size) }
    // phone -> the last SMS code sent to it.
    val smsCodes = HashMap<String, String>()

    // w2 asks for a reward video before paying, w3 for two task videos, w4 (big) for the captcha
    // and the phone check.
    fun info(id: String) = mapOf(
        "withdraw_id" to id, "money" to amounts.getValue(id), "type" to "1", "prepay" to 1, "bind_zfb" to boundZfb, "bind_wx" to boundWx,
        "is_verify_captcha" to (id == "w4"), "is_verify_phone" to (id == "w4"), "captcha_id" to if (id == "w4") "captcha-w4" else "",
        "verify_mode" to "MODE_CAPTCHA", "isNeedWithdrawVideo" to (id == "w2")
    )

    // prepay 1 only checks; prepay 2 pays the amount out of the balance.
    fun submit(p: Map<String, String>): Map<String, Any?> {
        val id = p["withdraw_id"].orEmpty()
        val amount = amounts[id] ?: throw ApiError(1, "提现档位不存在")
        if (id == "w1" && newcomerUsed) throw ApiError(2, "新人提现仅限一次")
        if (User.money < amount) throw ApiError(3, "余额不足")
        if (p["prepay"] == "1") return mapOf("status" to 0)
        User.earn(amount.negate())
        if (id == "w1") newcomerUsed = true
        if (id == "lottery") amounts.remove(id)
        return mapOf(
            "status" to 1, "money" to amount.yuan(), "is_big" to (amount >= BigDecimal(20)),
            "withdraw_tips2" to "预计24小时内到账", "detx_btn_text" to "我知道了", "waiter_url" to ""
        )
    }
}

private fun h5(name: String) = System.getProperty("backend.url") + "h5/$name.html"

internal val withdrawRoutes: Map<String, Handler> = mapOf(
    "withdraw/page" to {
        mapOf("money" to User.money.yuan(), "yzsm" to "大额提现需完成验证", "withdrawList" to Withdraw.amounts.keys.filter { it != "lottery" }.map {
            mapOf("money" to Withdraw.amounts.getValue(it), "isNuser" to if (it == "w1") 1 else 0, "isBig" to (it == "w4"),
                "dayVideo" to 0, "needVideo" to if (it == "w3") 2 else 0, "tixian" to Withdraw.info(it))
        }, "kszq_remain_num" to Withdraw.quickEarnLeft, "txguizeUrl" to h5("withdraw_rule"), "txmx_url" to h5("withdraw_detail"))
    },
    "user/bind_zfb" to {
        Withdraw.boundZfb = true
        null
    },
    "user/sms_code" to { p ->
        val phone = p["phone"].orEmpty()
        if (phone.length != 11) throw ApiError(1, "手机号格式不正确")
        Withdraw.smsCodes[phone] = Random.nextInt(1000, 10000).toString()
        null
    },
    "user/sms_login" to { p ->
        if (p["code"].isNullOrEmpty() || Withdraw.smsCodes[p["phone"]] != p["code"]) throw ApiError(1, "验证码错误")
        null
    },
    "withdraw/submit" to Withdraw::submit,
    "withdraw/pay" to Withdraw::submit,
    "user/phone_auth" to { p ->
        if (p["access_token"].isNullOrEmpty() || p["jtoken"].isNullOrEmpty()) throw ApiError(1, "手机号认证失败")
        null
    },
    "secure/captcha_verify" to { p -> mapOf("result" to (p["validate"] == Captcha.token(p["captcha_id"].orEmpty()))) },
    // Three failed captchas end the attempts for now.
    "secure/captcha_error" to {
        Withdraw.captchaErrors++
        val out = Withdraw.captchaErrors >= 3
        mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证失败次数过多，请稍后再试" else "验证失败，请重试")
    },
    // action 1 loads the grid; action 2 draws: the prize goes to the balance and can be withdrawn.
    "lottery/draw" to { p ->
        if (p["action"] == "1") {
            val grid = Withdraw.prizes.map { prize -> mapOf("money" to prize.yuan(), "isSelect" to false) }
            mapOf("jlspNum" to "3", "remainNum" to Withdraw.lotteryDraws, "cjData" to grid, "dataList" to grid)
        } else {
            if (Withdraw.lotteryDraws <= 0) throw ApiError(1, "今日抽奖次数已用完")
            Withdraw.lotteryDraws--
            if (p["source"] == "1") chatGroupLotteryDrawn()
            val index = Withdraw.pickPrize()
            val prize = Withdraw.prizes[index]
            User.earn(prize)
            if (prize.signum() > 0) Withdraw.amounts["lottery"] = prize
            mapOf(
                "index" to index, "money" to prize.yuan(), "userMoney" to User.money.yuan(), "remainNum" to Withdraw.lotteryDraws,
                "tixian" to mapOf("money" to prize, "withdrawId" to "lottery", "type" to "1", "bindZfb" to Withdraw.boundZfb, "bindWx" to Withdraw.boundWx,
                    "isVerifyCaptcha" to false, "isVerifyPhone" to Withdraw.lotteryPhoneCheck, "captchaId" to "", "verifyMode" to "")
            )
        }
    },
    "lottery/red_packet" to {
        val amount = if (Withdraw.lotteryRedPackets-- > 0) smallAmount().also(User::earn) else BigDecimal.ZERO
        mapOf("hongbaoMoney" to amount.yuan(), "userMoney" to User.money.yuan())
    },
    "coin/random" to {
        val amount = smallAmount().also(User::earn)
        mapOf("money" to amount.yuan(), "user_money" to User.money.yuan())
    },
)
