/*
 * Supplies, as a FlagSupplier, the value of whatever Clocks.SUPPLIER currently returns on each get
 * call.
 */
package unnamed;

public final class ClockSupplier implements FlagSupplier {
    public static final FlagSupplier INSTANCE = new ClockSupplier();
    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return Clocks.SUPPLIER.get().value();
    }
}
