/*
 * Creates one instance lazily from the first call's argument, and later calls return that instance
 * whatever argument they pass. The synchronized getter keeps two threads from both creating an
 * instance on the first call.
 */
package unnamed

/**
 * 带参数的单例：第一次 getInstance 用参数创建，之后一直返回同一个
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    private var instance: T? = null

    @Synchronized
    fun getInstance(arg: A): T = instance ?: creator(arg).also { instance = it }
}
