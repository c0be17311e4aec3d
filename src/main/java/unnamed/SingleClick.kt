package unnamed

/**
 * 防重复点击的切面注解，标在点击回调上
 */
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
