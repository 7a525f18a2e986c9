/*
 * Holds one shared, eagerly created instance, EMPTY, of a memberless class.
 */
package unnamed;

public class EmptyHolder {
    public static final EmptyHolder EMPTY = new EmptyHolder();
}
