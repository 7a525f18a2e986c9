/*
 * Declares a single argument-free method that returns a value of type T.
 */
package unnamed;

public interface ValueSupplier2<T> {
    T get();
}
