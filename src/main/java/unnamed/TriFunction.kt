/*
 * Functional interface taking three arguments and returning R, also a ResultHolder of R.
 */
package unnamed

internal fun interface TriFunction<P1, P2, P3, R> : ResultHolder<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
