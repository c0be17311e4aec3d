package unnamed

/** Calculates the remainder of the subtraction `a - b` in modular arithmetic with modulus [modulus]. */
private inline fun differenceModulo(a: Int, b: Int, modulus: Int): Int {
    // Both operands are reduced first, so the difference stays within plus or minus modulus and
    // cannot overflow.
    return mod(mod(a, modulus) - mod(b, modulus), modulus)
}

/** Calculates the remainder of the subtraction `a - b` in modular arithmetic with modulus [modulus]. */
private inline fun differenceModulo(a: Long, b: Long, modulus: Long): Long {
    return mod(mod(a, modulus) - mod(b, modulus), modulus)
}

/**
 * Ensures that the value of an arithmetic progression is within the inclusive bounds
 * by possibly subtracting the [step] a certain (non-negative) number of times from the [end] value.
 *
 * @param start the start value of an arithmetic progression.
 * @param end the inclusive upper (if [step] is positive) or lower (if [step] is negative) bound for the progression.
 * @param step the non-zero difference between elements of the progression.
 */
public fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // If start >= end, end is returned unchanged. Example: start 1, end 11, step 3 gives 11 -
    // mod(2 - 1, 3) = 10.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    // Example: start 10, end 1, step -4 gives 1 + differenceModulo(10, 1, 4) = 1 + mod(2 - 1, 4)
    // = 2, the sequence being 10, 6, 2.
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}


/**
 * Ensures that the value of an arithmetic progression is within the inclusive bounds
 * by possibly subtracting the [step] a certain (non-negative) number of times from the [end] value.
 *
 * @param start the start value of an arithmetic progression.
 * @param end the inclusive upper (if [step] is positive) or lower (if [step] is negative) bound for the progression.
 * @param step the non-zero difference between elements of the progression.
 */
public fun getProgressionLastElement(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw kotlin.IllegalArgumentException("Step is zero.")
}

/** Calculates the modulus of [a] with respect to [b]. Always non-negative, unlike the `%` operator. */
private inline fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // The % operator keeps the sign of a, so -7 % 3 is -1, and adding 3 gives 2. This assumes b is
    // positive.
    return if (mod >= 0) mod else mod + b
}

/** Calculates the modulus of [a] with respect to [b]. Always non-negative, unlike the `%` operator. */
private inline fun mod(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
