/*
 * Singleton supplier whose get() reads the current value from the shared FlagProvider instance on
 * each call.
 */
package unnamed;

public final class ConfigFlagSupplier implements ValueSupplier {

	public static final ValueSupplier INSTANCE = new ConfigFlagSupplier();

	@Override
	public final Object get() {
		Flag<Long> flag = Flags.flag;
		return FlagProvider.instance.get().value();
	}
}
