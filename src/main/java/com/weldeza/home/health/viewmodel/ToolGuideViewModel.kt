/*
 * Holds the guide page's state: whether the third page is showing.
 */
package com.weldeza.home.health.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolGuideViewModel : BaseViewModel() {
    /**
     * 是否第三页，第三页显示进入按钮
     */
    val isThirdTab = MutableLiveData<Boolean>()
}
