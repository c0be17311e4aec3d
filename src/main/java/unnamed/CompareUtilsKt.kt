package unnamed

/**
 * Returns zero if the values are equal by the natural order or both values are null,
 * a negative integer if the first value is less than the second value,
 * or a positive integer if the first value is greater than the second value.
 *
 * A null value is less than any non-null value.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // This covers two nulls and the same instance passed twice.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // This cast is unchecked, so values that are not mutually comparable throw ClassCastException
    // here.
    return (a as Comparable<Any>).compareTo(b)
}
