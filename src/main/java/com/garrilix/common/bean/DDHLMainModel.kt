/*
 * Holder for the home screen response; the nested types mirror the response, and most absent
 * values stay null.
 */
package com.garrilix.common.bean

/**
 * 首页数据
 */
class DDHLMainModel {
    class Result {
        var userName: String? = null
        var userPic: String? = null
        var userMoney: Double? = null
        var kefuUrl: String? = null
        /** 为 1 时每天首次进首页展示插屏 */
        var cpadSwitchMrscjrsy: Int? = null
        var hbTxTask: HbTxTask? = null
        var list: List<MyList>? = null

        /** 提现任务：已领取和需要的红包个数 */
        class HbTxTask {
            /**
             * For example, lqNum 3 with totalNum 10 leaves 7 packets still to receive.
             */
            var lqNum: Int? = null
            var totalNum: Int? = null
        }

        /** 红包群 */
        class MyList {
            /**
             * type and isClick are non-null, defaulting to 0 and false.
             */
            var type: Int = 0
            var name: String? = null
            var content: String? = null
            var icon: String? = null
            var isClick: Boolean = false
        }
    }
}
