package unnamed;

public final class LongValueSupplier2 implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new LongValueSupplier2();

    @Override
    public final Object get() {
        // makes sure the flag definitions are loaded
        Flag<Long> flag = FlagDefinitions.longFlag;
        // Same flag definition as LongValueSupplier, but read through ServiceFlags instead of
        // ConfigFlags.
        return ServiceFlags.supplier.get().getLongFlag();
    }
}
