/*
 * Exposes one shared INSTANCE. Its zza returns, cast to j11, whatever comes from the provider that
 * the constructor builds by wrapping a new k11 in zzfr and passing it through yq.U0.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class DoubleCheckedProvider implements kx0 {
    public static final DoubleCheckedProvider INSTANCE = new DoubleCheckedProvider();
    public final kx0<j11> provider;

    public DoubleCheckedProvider() {
        k11 source = new k11();
        zzfr wrapper = new zzfr<>(source);
        this.provider = yq.U0(wrapper);
    }

    @Override
    public final Object zza() {
        return (j11) this.provider.zza();
    }
}
