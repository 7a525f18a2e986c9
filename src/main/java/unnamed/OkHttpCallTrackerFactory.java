package unnamed;

import javax.inject.Provider;

/** Builds the download graphs' call tracker on the HTTP client of the session that the provider gives. */
public final class OkHttpCallTrackerFactory implements Provider<OkHttpCallTracker> {
    public final Provider<? extends SessionProvider> sessionProvider;

    public OkHttpCallTrackerFactory(Provider<? extends SessionProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public OkHttpCallTracker get() {
        return new OkHttpCallTracker(sessionProvider.get());
    }
}
