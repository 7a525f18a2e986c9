/*
 * Supplies a flag value by reading a long from shared settings and narrowing it to an int, which
 * drops any high bits.
 */
package unnamed;

public final class IntValueSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        FlagType<Long> longType = FlagTypes.LONG;
        return (int) SettingsSupplier.INSTANCE.getSettings().readLong();
    }
}
