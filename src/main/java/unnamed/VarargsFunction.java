package unnamed;

/**
 * Represents a function with multiple arguments.
 *
 * @param <R> the result type
 */
public interface VarargsFunction<R> {
	   /**
     * Calls the function with the given argument values.
     *
     * @param args the arguments
     * @return the result
     */
    R call(Object ... args);
}
