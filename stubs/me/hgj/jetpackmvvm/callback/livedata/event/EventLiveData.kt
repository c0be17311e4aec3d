// Stand-in for JetpackMvvm's EventLiveData: an observer registered through observeInActivity or
// observeInFragment gets only the values set after it registered, never the one already held.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<in T>) {
        observeFresh(owner, observer)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observeFresh(fragment.viewLifecycleOwner, observer)
    }

    private fun observeFresh(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = version
        super.observe(owner) { if (version > seen) observer.onChanged(it) }
    }
}
