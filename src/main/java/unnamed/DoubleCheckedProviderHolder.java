/*
 * Exposes one shared INSTANCE. Its zza returns, cast to j41, whatever comes from the provider that
 * the constructor builds by wrapping a new k41 in zzfr and passing it through yq.U0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class DoubleCheckedProviderHolder implements kx0 {
    public static final DoubleCheckedProviderHolder INSTANCE = new DoubleCheckedProviderHolder();
    public final kx0<j41> provider;

    public DoubleCheckedProviderHolder() {
        k41 source = new k41();
        zzfr wrapper = new zzfr<>(source);
        this.provider = yq.U0(wrapper);
    }

    @Override
    public final Object zza() {
        return (j41) this.provider.zza();
    }
}
