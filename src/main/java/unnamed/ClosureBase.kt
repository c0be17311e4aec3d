package unnamed

/**
 * The Kotlin click closures' JoinPointWrapper: they read what the weaver passed (target, clicked
 * view, join point) as arguments.
 */
abstract class ClosureBase(args: Array<Any>) : JoinPointWrapper(args) {
    /**
     * Exposes the weaver's args to subclasses under a protected name.
     */
    protected val arguments: Array<Any> get() = args
}
