/*
 * Declares type parameters P1 to P7 and R, and passes only R to ja5.
 */
package unnamed

interface pc5<P1, P2, P3, P4, P5, P6, P7, R> : ja5<R>
