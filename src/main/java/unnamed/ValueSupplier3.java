/*
 * Supplies FlagSource.supplier's current getValue result as a boxed Long, read afresh on each get.
 */
package unnamed;

public final class ValueSupplier3 implements FlagSupplier {
    public ValueSupplier3() {
    }

    @Override
    public final Object get() {
        return Long.valueOf(FlagSource.supplier.get().getValue());
    }

    public static final FlagSupplier INSTANCE = new ValueSupplier3();
}
