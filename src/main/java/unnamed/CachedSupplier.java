/*
 * Holds one shared SdkFlags supplier, built at construction by passing a new SdkFlagsSupplier
 * through zzfr and then Utils.toSupplier. Both get and the static isEnabled read through that
 * single INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class CachedSupplier implements Supplier<SdkFlags> {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final Supplier<SdkFlags> supplier;

    public CachedSupplier() {
        this.supplier = Utils.toSupplier(new zzfr(new SdkFlagsSupplier()));
    }

    public static boolean isEnabled() {
        INSTANCE.get().isEnabled();
        return true;
    }

    @Override // unnamed.Supplier
    public final SdkFlags get() {
        return this.supplier.get();
    }
}
