/*
 * Supplies a flag value by returning whatever the cached flag source reads, with no conversion.
 */
package unnamed;

public final class LongValueSupplier3 implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new LongValueSupplier3();

    @Override public final Object get() {
        FlagType<Long> longType = FlagTypes.LONG;
        return CachedSupplier2.INSTANCE.getFlags().readValue();
    }
}
