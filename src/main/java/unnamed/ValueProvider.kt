/*
 * Declares one read-only value of type T that implementers supply.
 */
package unnamed

interface ValueProvider<T> {
    val value: T
}
