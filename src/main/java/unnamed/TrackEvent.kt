package unnamed

/**
 * 埋点切面注解：事件名、计数键、说明
 */
@Target(AnnotationTarget.FUNCTION)
annotation class TrackEvent(val name: String, val key: String, val desc: String)
