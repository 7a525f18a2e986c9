/*
 * Singleton supplier that reads the long value from LongFlagSource afresh on every call and
 * returns it narrowed to int.
 */
package unnamed;

public final class LongFlagProvider implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new LongFlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigFlags.longFlag;
        // The cast keeps only the low 32 bits, so 4294967297 becomes 1.
        return (int) LongFlagSource.supplier.get().getLongValue();
    }
}
