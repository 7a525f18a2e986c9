/*
 * Adapts a six-argument function to a varargs call that requires exactly six arguments.
 */
package unnamed;

public final class Func6Wrapper implements VarargsFunction
{
    public final SixArgFunction function;
    
    public Func6Wrapper(final SixArgFunction function) {
        this.function = function;
    }
    
    @Override
    public Object call(final Object... array) {
        // Any other count fails before the function runs.
        if (array.length != 6) {
            throw new IllegalArgumentException("Func6 expecting 6 arguments.");
        }
        return this.function.apply(array[0], array[1], array[2], array[3], array[4], array[5]);
    }
}
