/*
 * Generic supplier interface: get returns a value of type V.
 */
package unnamed;

public interface FlagSupplier<V> {
    V get();
}
