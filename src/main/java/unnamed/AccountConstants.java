/*
 * Subclass of lp0.a that adds a DEFAULT_FLAGS constant set to zero.
 */
package unnamed;

public class AccountConstants extends lp0.a {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
