package unnamed;

/**
 * Represents an operation that accepts no input and returns nothing.
 */
public interface Action0 {

    /**
     * Any exception thrown here propagates to the caller.
     */
    void call();
}
