/*
 * Plain data holder for one result and its nested per-user entries; every field is mutable and
 * nullable, so callers must handle null despite the non-null defaults.
 */
package com.garrilix.common.bean.chat_group

data class ChatGroupResultBean(
        var user_list: List<UserRedBean>? = emptyList(),
        var uname: String? = "",
        var pic: String? = "",
        var hongbao_money: String? = "",
        var hongbao_dw: String? = "",
        var user_money: String? = "",
        var group_type: Int? = 0,
        var is_newer_red: Boolean? = false,
        var hb_title: String? = "",
        var hongbao_master_name: String? = "",
        var hongbao_master_touxiang: String? = ""
) {
    /**
     * Only money defaults to "0.0" rather than to an empty string.
     */
    data class UserRedBean(
            var uid: Int? = 0,
            var uname: String? = "",
            var pic: String? = "",
            var money: String? = "0.0",
            var create_time: String? = ""
    )
}
