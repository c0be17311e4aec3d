// Stand-in for JetpackMvvm's network state value.
package me.hgj.jetpackmvvm.network.manager

class NetState(val isSuccess: Boolean = true)
