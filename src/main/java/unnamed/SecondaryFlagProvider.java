/*
 * Singleton supplier that reads the secondary value from SecondaryFlagSource afresh on every call.
 */
package unnamed;

public final class SecondaryFlagProvider implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new SecondaryFlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigFlags.longFlag;
        return SecondaryFlagSource.supplier.get().getSecondaryValue();
    }
}
