package com.garrilix.common.bean

/**
 * 设置页的列表
 */
class UserSettingModel {
    class Result {
        var aboutList: MutableList<About>? = null

        /**
         * id：1 检查更新，3 关于我们，5 用户协议，7 第三方SDK列表，8 授权管理，9 注销账号；notice 为 true 时显示小红点
         */
        class About {
            /**
             * id defaults to 0, which matches none of the ids listed above.
             */
            var id: Int = 0
            var text: String? = null
            var url: String? = null
            var notice: Boolean? = null
        }
    }
}
