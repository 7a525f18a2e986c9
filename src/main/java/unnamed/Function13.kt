/*
 * Function contract with twelve parameter types that holds a result of type R through
 * ResultHolder.
 */
package unnamed

interface Function13<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : ResultHolder<R>
