package unnamed

/**
 * A function that takes no arguments.
 *
 * @param R the return type of the function.
 */

public interface vb5<out R> : ResultHolder<R> {
    /**
     * The operator form lets an instance be called like a function, as f().
     */
    operator fun invoke(): R
}
