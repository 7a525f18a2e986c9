/*
 * A single shared Supplier of ConfigFlags. Its delegate wraps a DefaultConfigFlags through zzfr
 * and Utils.supplierOf, and get forwards to it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class ConfigHolder implements Supplier<ConfigFlags> {
    public static final ConfigHolder INSTANCE;
    public final Supplier<ConfigFlags> delegate;
    
    static {
        INSTANCE = new ConfigHolder();
    }

    public ConfigHolder() {
        this.delegate = Utils.supplierOf(new zzfr<>(new DefaultConfigFlags()));
    }

    /**
     * Reads the flag to force it to be evaluated, discards the answer, and always returns true.
     */
    public static boolean verify() {
        ConfigHolder.INSTANCE.get().isEnabled();
        return true;
    }

    @Override
    public final ConfigFlags get() {
        return this.delegate.get();
    }
}
