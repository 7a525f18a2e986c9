/*
 * Holds one shared DefaultInstanceHolder, created when the class initializes.
 */
package unnamed;

public final class DefaultInstanceHolder extends BaseHolder {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
