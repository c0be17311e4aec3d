/*
 * Two observable strings for an about page, version and app name, which have no value until set
 * from outside.
 */
package com.garrilix.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolAboutUsViewModel : BaseViewModel() {
    val versionLiveData = MutableLiveData<String>()
    val appNameLiveData = MutableLiveData<String>()
}
