package unnamed;

public final class ValueSupplierImpl implements ValueSupplier {
	/**
	 * Holds no state, so one shared instance serves all callers.
	 */
	public static final ValueSupplier INSTANCE = new ValueSupplierImpl();
	
	@Override
	public final Object get() {
		// Reading the field makes sure Flags is initialised.
		Flag<Long> flag = Flags.longFlag;
		return FlagSource.supplier.get().getValue();
	}
}
