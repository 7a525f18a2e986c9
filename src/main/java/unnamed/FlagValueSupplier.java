/*
 * Supplies the value currently held by the FlagsHolder singleton, through one shared stateless
 * INSTANCE.
 */
package unnamed;

public final class FlagValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new FlagValueSupplier();

    public FlagValueSupplier() {

    }

    @Override
    public final Object get() {

        FlagEntry<Long> unusedValue = FlagRegistry.longFlag;
        return FlagsHolder.INSTANCE.get().getValue();
    }
}
