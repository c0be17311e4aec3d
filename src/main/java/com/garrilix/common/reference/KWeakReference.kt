/*
 * Property delegate that holds only a weak reference to the assigned value, so reads return null
 * once the value is collected.
 */
package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * 弱引用属性委托：引用的对象被回收后读到 null
 */
class KWeakReference<T> {
    private var reference: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference instead of wrapping null.
        reference = value?.let { WeakReference(it) }
    }
}
