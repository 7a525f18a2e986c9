/*
 * Interface with nine parameter types and a result type over ResultFunction; it adds no members.
 */
package unnamed

interface NineParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : ResultFunction<R>
