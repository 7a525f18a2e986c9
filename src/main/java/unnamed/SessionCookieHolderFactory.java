package unnamed;

import javax.inject.Provider;

/** Builds the download graphs' holder of the session cookie from the session's settings. */
public final class SessionCookieHolderFactory implements Provider<SessionCookieHolder> {
    public final Provider<? extends TenantSettings> tenantSettings;

    public SessionCookieHolderFactory(Provider<? extends TenantSettings> tenantSettings) {
        this.tenantSettings = tenantSettings;
    }

    @Override
    public SessionCookieHolder get() {
        return new SessionCookieHolder(tenantSettings.get());
    }
}
