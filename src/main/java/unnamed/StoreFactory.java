package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Provides {@link SpaceDraftDiskCache} instances.
 */
public final class StoreFactory implements Provider<SpaceDraftDiskCache> {

    /**
     * Provider of the {@link Context}.
     */
    public final Provider<Context> contextProvider;

    /**
     * Provider of the encryptor for the store.
     */
    public final Provider<Encryptor> encryptorProvider;

    public StoreFactory(Provider<Context> contextProvider, Provider<Encryptor> encryptorProvider) {
        this.contextProvider = contextProvider;
        this.encryptorProvider = encryptorProvider;
    }

    @Override
    public SpaceDraftDiskCache get() {
        Context context = contextProvider.get();
        Encryptor encryptor = encryptorProvider.get();
        return new SpaceDraftDiskCache(context, encryptor);
    }
}
