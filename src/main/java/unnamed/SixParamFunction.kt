/*
 * A ResultHolder of R that declares five more type parameters and no members of its own.
 */
package unnamed

interface SixParamFunction<P1, P2, P3, P4, P5, R> : ResultHolder<R>
