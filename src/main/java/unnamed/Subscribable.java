/*
 * Single-method contract for sources that take a ValueProvider through subscribe.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(ValueProvider<T> provider);
}
