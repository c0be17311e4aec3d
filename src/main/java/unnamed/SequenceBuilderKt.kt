package unnamed

import kotlin.sequences.Sequence
import kotlin.sequences.SequenceScope

/**
 * Creates a [Sequence] from a given [block] of code which yields its items, possibly infinite.
 *
 * A new iterator running [block] is created each time the sequence's iterator is requested.
 */
public fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { sequenceIterator(block) }


/**
 * Creates an [Iterator] instance with values produced by the builder [block].
 */
public fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)
