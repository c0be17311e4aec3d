// Stand-in for JetpackMvvm's getVmClazz: the view model class is the first type argument of the
// page's generic superclass.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
