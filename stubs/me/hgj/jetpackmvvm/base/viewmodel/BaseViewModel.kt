// Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm, not served by any registry):
// the plain ViewModel that every page's view model extends.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
