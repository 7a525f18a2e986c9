/*
 * Adds an integer arity property to TypedFunction, keeping its result type R covariant.
 */
package unnamed

interface ArityFunction<out R> : TypedFunction<R> {
    val arity: Int
}
