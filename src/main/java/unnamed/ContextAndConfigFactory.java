/*
 * Provider that builds a new SpaceItemFormatter on every get call, taking a Context and a
 * SpanFactory from the two injected providers at that moment.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextAndConfigFactory implements Provider {
    public final Provider<SpanFactory> configProvider;
    public final Provider<Context> contextProvider;

    public ContextAndConfigFactory(Provider<Context> provider, Provider<SpanFactory> provider2) {
        this.contextProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public Object get() {
        return new SpaceItemFormatter(this.contextProvider.get(), this.configProvider.get());
    }
}
