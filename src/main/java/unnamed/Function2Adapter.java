/*
 * Wraps a Func2 as a VarargsFunction that passes exactly two arguments through and rejects any
 * other count.
 */
package unnamed;

public final class Function2Adapter implements VarargsFunction {
    public final Func2 func;
    public Function2Adapter(Func2 func) { this.func = func; }
    @Override
    public Object call(Object... args) {
        if (args.length != 2)
            throw new IllegalArgumentException("Func2 expecting 2 arguments.");
        return func.apply(args[0], args[1]);
    }
}
