/*
 * Singleton Supplier of ServiceApi that wraps one ServiceImplementation in a zzfr and delegates
 * zza to it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

/**
 * Provider for instances of {@link ServiceApi}.
 */
public final class ServiceProvider2 implements Supplier<ServiceApi> {

    public static final ServiceProvider2 INSTANCE = new ServiceProvider2();
    public final Supplier<ServiceApi> provider;

    public ServiceProvider2() {
        ServiceImplementation serviceApiImpl = new ServiceImplementation();
        zzfr ref = new zzfr<>(serviceApiImpl);
        this.provider = SharedUtils.checkNotNull(ref);
    }

    @Override
    public ServiceApi zza() {
        return provider.zza();
    }

}
