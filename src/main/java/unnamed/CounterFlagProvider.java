/*
 * Singleton supplier whose get reads the counter value from CounterFlagSource's supplier afresh on
 * every call.
 */
package unnamed;

public final class CounterFlagProvider implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new CounterFlagProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigFlags.longFlag;
        return CounterFlagSource.supplier.get().getCounterValue();
    }
}
