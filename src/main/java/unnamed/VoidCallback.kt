package unnamed

/**
 * 无参回调，返回 T
 */
typealias VoidCallback<T> = () -> T
