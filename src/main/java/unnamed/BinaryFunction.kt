/*
 * An interface for a two-argument function returning R that is also a ResultHolder of R.
 */
package unnamed

interface BinaryFunction<P1, P2, R> : ResultHolder<R> {

    fun invoke(first: P1, second: P2): R

}
