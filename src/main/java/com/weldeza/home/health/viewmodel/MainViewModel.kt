/*
 * View model for the main screen; it adds nothing to BaseViewModel.
 */
package com.weldeza.home.health.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel()
