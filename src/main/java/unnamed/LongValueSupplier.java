package unnamed;

public final class LongValueSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new LongValueSupplier();

    @Override
    public final Object get() {
        // makes sure the flag definitions are loaded
        Flag<Long> flag = FlagDefinitions.longFlag;
        // Reads the long flag through ConfigFlags, unlike LongValueSupplier2, which uses
        // ServiceFlags.
        return ConfigFlags.supplier.get().getLongFlag();
    }
}
