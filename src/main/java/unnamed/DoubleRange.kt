/*
 * A private closed range of Double values in which all empty ranges are equal and hash alike.
 */
package unnamed

/**
 * A range of values of type `Double`.
 */
private class DoubleRange(override val start: Double, override val endInclusive: Double) : ClosedFloatingPointRange<Double> {
    override fun lessThanOrEquals(a: Double, b: Double): Boolean = a <= b

    /**
     * Written as a negation so that a NaN bound, which fails every comparison, makes the range
     * empty.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean =
            other is DoubleRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * start.hashCode() + endInclusive.hashCode())
    override fun toString(): String = "$start..$endInclusive"
}
