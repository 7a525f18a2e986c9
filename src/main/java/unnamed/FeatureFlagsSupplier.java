/*
 * Shared supplier of FeatureFlags whose zza forwards to a delegate built once, in the constructor,
 * by Utils.memoize around a zzfr wrapping a new FeatureFlagsImpl.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class FeatureFlagsSupplier implements Supplier<FeatureFlags> {
	public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();
	public final Supplier<FeatureFlags> delegate;

	public FeatureFlagsSupplier() {
		FeatureFlagsImpl supplier = new FeatureFlagsImpl();
		this.delegate = Utils.memoize(new zzfr<>(supplier));
	}

	@Override
	public final FeatureFlags zza() {
		return this.delegate.zza();
	}
}
