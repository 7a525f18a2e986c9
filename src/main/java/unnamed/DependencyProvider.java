/*
 * Provider that builds a new DownloadedFilesCache on each get, pulling the Context and AppFiles
 * from their own providers at that moment rather than at construction.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class DependencyProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<AppFiles> appFilesProvider;

    public DependencyProvider(Provider<Context> contextProvider, Provider<AppFiles> appFilesProvider) {
        this.contextProvider = contextProvider;
        this.appFilesProvider = appFilesProvider;
    }

    @Override
    public final Object get() {
        return new DownloadedFilesCache(this.contextProvider.get(), this.appFilesProvider.get());
    }
}
