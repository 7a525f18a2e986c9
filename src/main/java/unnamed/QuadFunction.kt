/*
 * Declares a four-argument function type returning R, usable as a Kotlin Function.
 */
package unnamed

interface QuadFunction<in T1, in T2, in T3, in T4, out R> :
    Function<R> {
    fun invoke(p1: T1, p2: T2, p3: T3, p4: T4): R
}
