/*
 * Adapts a four-argument k06 function to a varargs call. Arguments are passed in order, and any
 * other count is rejected.
 */
package unnamed;

public final class Func4Adapter implements VarargsFunction {
    public final k06 function;

    public Func4Adapter(k06 function) {
        this.function = function;
    }

    @Override
    public Object call(Object... args) {
        if (args.length == 4) {
            return this.function.a(args[0], args[1], args[2], args[3]);
        }
        throw new IllegalArgumentException("Func4 expecting 4 arguments.");
    }
}
