/*
 * Shared ValueSupplier whose zza chains zza calls through DurationFlagGroup.supplier and returns
 * the result.
 */
package unnamed;

public final class DurationFlagSupplier implements ValueSupplier {
    public static final ValueSupplier instance = new DurationFlagSupplier();

    @Override
    public final Object zza() {
        FlagValue<Long> flag = Flags.longFlag;
        return DurationFlagGroup.supplier.zza().zza();
    }
}
