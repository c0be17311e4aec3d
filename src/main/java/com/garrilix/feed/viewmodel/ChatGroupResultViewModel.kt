/*
 * Holds the values for the red packet result page. newerRed is the only observable value. Money,
 * title, sender text and avatar are plain strings that the page sets and reads back, each empty
 * until set.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 红包结果页：新人红包时显示广告位，否则显示发红包的人
 */
class ChatGroupResultViewModel : BaseViewModel() {
    /**
     * Created without a value, so observers of isNewerRed() receive nothing until something posts
     * true, false or null.
     */
    private val newerRed = MutableLiveData<Boolean?>()
    private var userMoney = ""
    private var hongbaoMoney = ""
    private var hbTitle = ""
    private var masterText = ""
    private var masterAvatar = ""

    fun isNewerRed(): MutableLiveData<Boolean?> = newerRed

    fun getUserMoney() = userMoney

    fun setUserMoney(money: String) {
        userMoney = money
    }

    /**
     * Declared String? but the backing field is a non-null String, so the getter returns an empty
     * string until set, never null.
     */
    fun getHongbaoMoney(): String? = hongbaoMoney

    fun setHongbaoMoney(money: String) {
        hongbaoMoney = money
    }

    fun getHbTitle() = hbTitle

    fun setHbTitle(title: String) {
        hbTitle = title
    }

    fun getMasterText() = masterText

    fun setMasterText(text: String) {
        masterText = text
    }

    fun getMasterAvatar() = masterAvatar

    fun setMasterAvatar(avatar: String) {
        masterAvatar = avatar
    }
}
