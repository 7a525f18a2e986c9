/*
 * Produces a value of type T on each call to get, with no arguments.
 */
package unnamed;

public interface Supplier<T> {
    T get();
}
