// Part of the backend stand-in: the home page, the user and its WeChat binding, the settings
// list, the version check and the app's switches.
package backend

private object AppInfo {
    /**
     * The newest version code, an app below it is offered the update: the setting
     * "backend.latestVersion" (a system property), else 2, one above the app's versionCode 1.
     */
    val latestVersion get() = System.getProperty("backend.latestVersion")?.toIntOrNull() ?: 2
    val groups = listOf(1 to "红包群", 2 to "福利群", 3 to "拼手速群")

    fun page(name: String) = System.getProperty("backend.url") + "h5/$name.html"
}

internal val appRoutes: Map<String, Handler> = mapOf(
    "home/main" to {
        val task = chatGroupTask()
        mapOf(
            "userName" to User.name, "userPic" to User.pic, "userMoney" to User.money, "kefuUrl" to AppInfo.page("kefu"), "cpadSwitchMrscjrsy" to 0,
            "hbTxTask" to mapOf("lqNum" to task["lq_num"], "totalNum" to task["total_num"]),
            "list" to AppInfo.groups.map { (type, name) -> mapOf("type" to type, "name" to name, "content" to "进群抢红包", "icon" to "", "isClick" to false) }
        )
    },
    // The WeChat code is exchanged for the user's WeChat profile (its nickname, the user's head
    // image), which the user keeps: later home/main and secure/user_info answer it.
    "user/bind_wx" to { p ->
        if (p["code"].isNullOrEmpty()) throw ApiError(1, "微信授权失败")
        Withdraw.boundWx = true
        User.name = "微信用户"
        mapOf("nickname" to User.name, "headimgurl" to User.pic, "bindState" to 0)
    },
    "secure/user_info" to { mapOf("uid" to User.uid, "name" to User.name, "pic" to User.pic, "money" to User.money.yuan()) },
    "user/setting" to {
        mapOf("aboutList" to listOf(
            mapOf("id" to 1, "text" to "检查更新", "notice" to false),
            mapOf("id" to 3, "text" to "关于我们"),
            mapOf("id" to 5, "text" to "用户协议", "url" to AppInfo.page("agreement")),
            mapOf("id" to 7, "text" to "第三方SDK列表", "url" to AppInfo.page("sdk")),
            mapOf("id" to 8, "text" to "授权管理"),
            mapOf("id" to 9, "text" to "注销账号", "url" to AppInfo.page("logout"))
        ))
    },
    // No payload when the app's version is the newest.
    "secure/update" to { p ->
        if ((p["version"]?.toIntOrNull() ?: 0) >= AppInfo.latestVersion) null
        else mapOf("version" to AppInfo.latestVersion, "content" to "修复已知问题", "url" to AppInfo.page("download"), "force" to false)
    },
    "secure/app_config" to {
        mapOf(
            "protocol_url" to AppInfo.page("agreement"), "conceal_url" to AppInfo.page("privacy"), "tool_h5_url" to AppInfo.page("tool"),
            "is_show_wechat_sign_in" to false, "cpad_switch_gbdz" to 1, "dialog_bottom_ad_switch" to true, "ssp_is_view" to false,
            "storeKpSwitch" to true, "auto_jump_time" to 3, "guoduye_time" to "3", "group_info" to AppInfo.groups.map { (type, name) -> mapOf("type" to type, "name" to name) }
        )
    },
)
