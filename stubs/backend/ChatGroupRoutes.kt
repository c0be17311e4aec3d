// Part of the backend stand-in: the chat groups (1 red-envelope group, 2 welfare group, 3
// spell-speed group). Members talk at random, red envelopes come between the messages and are
// paid into the user's balance by take_red; group 1 also holds the one newcomer envelope.
// Envelopes taken after their ad count as the videos of the cash task (ew_tx_task); once they
// are all watched the task opens the lottery, whose draw (lottery/draw, source 1) uses a payout.
package backend

import java.math.BigDecimal
import kotlin.random.Random

private class Envelope(val groupType: Int, val money: BigDecimal, val expiresAt: Long, val afterAd: Boolean, var taken: Boolean = false) {
    fun secondsLeft() = maxOf(0L, (expiresAt - System.currentTimeMillis()) / 1000).toInt()

    fun open() = !taken && System.currentTimeMillis() <= expiresAt
}

private object ChatGroups {
    val members = listOf("小雨", "阿杰", "开心果", "大橙子", "老王", "晴天", "木木", "一路发")
    val texts = listOf("大家好呀", "今天手气不错", "又抢到一个", "红包来了快抢", "谢谢老板", "攒够就提现", "冲冲冲")
    val replies = listOf("欢迎新朋友", "一起抢红包", "说得对", "哈哈", "加油")
    // Every message of a group; a first page shows the last PAGE_SIZE, pulls page back from there.
    val history = HashMap<Int, MutableList<Map<String, Any?>>>()
    // group -> index in its history of the oldest message the page holds.
    val pageStart = HashMap<Int, Int>()
    const val PAGE_SIZE = 30
    val envelopes = HashMap<String, Envelope>()
    const val TASK_TOTAL = 10
    // The cash task: videos watched of VIDEO_NUM, and the payouts (lottery draws) left today.
    const val VIDEO_NUM = 3
    var videosWatched = 0
    var payoutsLeft = 3
    const val SPEED_ENVELOPES = 20
    var taken = 0
    var newerTaken = false
    var speedSent = 0

    fun member() = members.random()

    fun text(groupType: Int, msg: String) =
        mapOf("type" to 2, "name" to member(), "touxiang" to "", "msg" to msg, "group_type" to groupType).also { add(groupType, it) }

    // hb_type 1 opens after an ad, 2 pays at once (after a 5 s ad when ad_status is 1).
    fun envelope(groupType: Int, hbType: Int, expireSeconds: Int): Map<String, Any?> {
        val id = "hb${envelopes.size + 1}"
        val adStatus = (envelopes.size + 1) % 2
        envelopes[id] = Envelope(groupType, smallAmount(), System.currentTimeMillis() + expireSeconds * 1000L, hbType == 1 || adStatus == 1)
        return mapOf(
            "type" to 1, "name" to member(), "touxiang" to "", "msg" to "恭喜发财，大吉大利", "group_type" to groupType,
            "hongbao_id" to id, "hb_type" to hbType, "hb_status" to 1, "ad_status" to adStatus, "expire" to expireSeconds
        ).also { add(groupType, it) }
    }

    fun add(groupType: Int, message: Map<String, Any?>) {
        history.getOrPut(groupType) { mutableListOf() }.add(message)
    }

    fun shown(message: Map<String, Any?>) = envelopes[message["hongbao_id"]]?.let { message + ("expire" to it.secondsLeft()) } ?: message

    // expire counts down from the envelope's creation; every group opens on an envelope to take.
    fun messages(groupType: Int): List<Map<String, Any?>> {
        if (history[groupType].isNullOrEmpty()) repeat(3) { text(groupType, texts.random()) }
        if (groupType != 3 && history.getValue(groupType).takeLast(PAGE_SIZE).none { envelopes[it["hongbao_id"]]?.open() == true }) envelope(groupType, groupType, 600)
        if (groupType == 3 && !speedLive()) speedEnvelope()
        val newer = if (groupType == 1 && !newerTaken) listOf(
            mapOf("type" to 1, "name" to "群主", "touxiang" to "", "msg" to "新人专属红包", "group_type" to 1,
                "hongbao_id" to "newer", "hb_type" to 4, "hb_status" to 1, "ad_status" to 0, "expire" to 600)
        ) else emptyList()
        val all = history.getValue(groupType)
        pageStart[groupType] = maxOf(0, all.size - PAGE_SIZE)
        return newer + all.drop(pageStart.getValue(groupType)).map(::shown)
    }

    // A pull (page type 2): the page of history before the oldest message the page holds. A pulled
    // envelope makes groups 1 and 2 mark the page's first open one as run out, so while the page
    // holds an open envelope the pulled ones are left out.
    fun earlier(groupType: Int): List<Map<String, Any?>> {
        val all = history[groupType].orEmpty()
        val start = pageStart[groupType] ?: 0
        pageStart[groupType] = maxOf(0, start - PAGE_SIZE)
        val openOnPage = (groupType == 1 && !newerTaken) || all.drop(start).any { envelopes[it["hongbao_id"]]?.open() == true }
        return all.subList(pageStart.getValue(groupType), start).filter { !openOnPage || it["type"] != 1 }.map(::shown)
    }

    fun speedLive() = envelopes.values.any { it.groupType == 3 && !it.taken && it.secondsLeft() > 0 }

    // The spell-speed group's envelopes: 30 s each, SPEED_ENVELOPES in all.
    fun speedEnvelope() = if (speedSent < SPEED_ENVELOPES) envelope(3, 1, 30).also { speedSent++ } else null

    fun tasks() = mapOf(
        "sy_dk_num" to payoutsLeft, "user_video_num" to videosWatched, "video_num" to VIDEO_NUM, "has_de_tx" to 0
    )

    // The lottery opened by the finished task draws: one payout used, the count starts over.
    fun lotteryDrawn() {
        if (videosWatched < VIDEO_NUM) return
        payoutsLeft--
        videosWatched = 0
    }

    fun withdrawTask() = mapOf("total_num" to TASK_TOTAL, "lq_num" to minOf(taken, TASK_TOTAL))

    // The user's share plus the shares of a few members, as the result page lists them.
    fun result(groupType: Int, money: BigDecimal, newer: Boolean): Map<String, Any?> {
        User.earn(money)
        val sender = member()
        val others = (1..4).map {
            mapOf("uid" to 20000 + it, "uname" to member(), "pic" to "", "money" to smallAmount().yuan())
        }
        return mapOf(
            "user_list" to listOf(mapOf("uid" to User.uid.toInt(), "uname" to User.name, "pic" to User.pic, "money" to money.yuan())) + others,
            "uname" to sender, "pic" to "", "hongbao_money" to money.yuan(), "hongbao_dw" to "元",
            "user_money" to User.money.yuan(), "group_type" to groupType, "is_newer_red" to newer,
            "hb_title" to "恭喜发财，大吉大利", "hongbao_master_name" to sender, "hongbao_master_touxiang" to ""
        )
    }
}

/** The red envelopes taken towards the group withdrawal, for the home page. */
internal fun chatGroupTask() = ChatGroups.withdrawTask()

/** A lottery draw from the group's cash task (source 1). */
internal fun chatGroupLotteryDrawn() = ChatGroups.lotteryDrawn()

private fun Map<String, String>.groupType() = this["group_type"]?.toIntOrNull() ?: 1

internal val chatGroupRoutes: Map<String, Handler> = mapOf(
    "chat_group/page" to { p ->
        ChatGroups.tasks() + mapOf(
            "people_num" to 200 + p.groupType() * 37, "user_money" to User.money.yuan(), "hb_tx_task" to ChatGroups.withdrawTask(),
            "list" to if (p["type"] == "2") ChatGroups.earlier(p.groupType()) else ChatGroups.messages(p.groupType()), "finish" to (p.groupType() == 3 && !ChatGroups.speedLive()),
            "ad_msg_rate" to 5, "appear_ad_msg_num" to 3, "static_oper_time" to 0, "cpad_switch_reward_run_view" to 0,
            "cpad_switch_mrscjrhbqym" to 0
        )
    },
    "chat_group/refresh" to {
        mapOf("user_money" to User.money.yuan(), "ew_tx_task" to ChatGroups.tasks(), "hb_tx_task" to ChatGroups.withdrawTask())
    },
    // msg_type "2": the user is taking an envelope, so only talk comes.
    "chat_group/random_message" to { p ->
        val groupType = p.groupType()
        val withEnvelope = p["msg_type"] != "2" && groupType != 3 && Random.nextInt(4) == 0
        mapOf("list" to listOf(if (withEnvelope) ChatGroups.envelope(groupType, groupType, 600) else ChatGroups.text(groupType, ChatGroups.texts.random())))
    },
    "chat_group/feed_message" to {
        mapOf("list" to listOf(mapOf("type" to 4, "name" to ChatGroups.member(), "touxiang" to "")))
    },
    "chat_group/message_back" to { p ->
        mapOf("list" to listOf(ChatGroups.text(p.groupType(), ChatGroups.replies.random())))
    },
    "chat_group/take_red" to { p ->
        val envelope = ChatGroups.envelopes[p["hongbao_id"]] ?: throw ApiError(1, "红包不存在")
        when {
            envelope.taken -> throw ApiError(2, "红包已领完")
            System.currentTimeMillis() > envelope.expiresAt -> throw ApiError(3, "红包已过期")
        }
        envelope.taken = true
        ChatGroups.taken++
        if (envelope.afterAd) ChatGroups.videosWatched = minOf(ChatGroups.videosWatched + 1, ChatGroups.VIDEO_NUM)
        ChatGroups.result(envelope.groupType, envelope.money, false)
    },
    "chat_group/newer_red_expire" to { mapOf("is_expire" to ChatGroups.newerTaken) },
    "chat_group/newer_red_result" to {
        if (ChatGroups.newerTaken) throw ApiError(2, "新人红包已领取")
        ChatGroups.newerTaken = true
        ChatGroups.result(1, BigDecimal("0.88"), true)
    },
    "chat_group/next_red" to {
        ChatGroups.speedEnvelope()?.let { mapOf("finish" to false, "list" to listOf(it)) } ?: mapOf("finish" to true)
    },
)
