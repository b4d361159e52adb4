/*
 * Zips two SequenceK values lazily into pairs: zip wraps a Sequence whose iterator pulls one
 * element from each side per step and stops once either side is exhausted.
 */
package arrow.core.extensions

import arrow.Kind
import arrow.core.ForSequenceK
import arrow.core.SequenceK
import arrow.core.Tuple2
import arrow.core.k
import arrow.core.toT
import arrow.extension
import arrow.typeclasses.Zip

/**
 * Extension implementation for [Zip] for `SequenceK`
 */
@extension
interface SequenceKZip : Zip<ForSequenceK>, SequenceKSemialign {

    override fun <A, B> Kind<ForSequenceK, A>.zip(other: Kind<ForSequenceK, B>): Kind<ForSequenceK, Tuple2<A, B>> =
        object : Sequence<Tuple2<A, B>> {
            override fun iterator(): Iterator<Tuple2<A, B>> =
                ZipIterator((this@zip as SequenceK<A>).iterator(), (other as SequenceK<B>).iterator())
        }.k()

    class ZipIterator<out A, out B>(val leftIterator: Iterator<A>, val rightIterator: Iterator<B>) :
        Iterator<Tuple2<A, B>> {
        // The zipped sequence ends at the shorter input, so inputs of three and five elements give
        // three pairs, and the longer side's extra elements are never read.
        override fun hasNext(): Boolean = leftIterator.hasNext() && rightIterator.hasNext()
        override fun next(): Tuple2<A, B> = leftIterator.next() toT rightIterator.next()
    }
}
