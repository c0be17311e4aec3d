package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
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
public fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    // The coroutine is created suspended and first runs when the iterator is asked for an element.
    // The iterator is both its receiver and its completion.
    iterator.nextStep = block.createCoroutineUnintercepted(receiver = iterator, completion = iterator)
    return iterator
}
