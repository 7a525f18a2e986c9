/*
 * Shared ValueSupplier whose zza chains zza calls through LongFlagGroup.supplier and returns the
 * result.
 */
package unnamed;

public final class LongFlagSupplier implements ValueSupplier {
    public static final ValueSupplier instance = new LongFlagSupplier();

    @Override
    public final Object zza() {
        FlagValue<Long> flag = Flags.longFlag;
        return LongFlagGroup.supplier.zza().zza();
    }
}
