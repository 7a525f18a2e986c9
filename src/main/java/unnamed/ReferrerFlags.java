/*
 * Exposes one boolean flag, backed by a URI-based preference that defaults to false, telling
 * whether the delayed install referrer path is enabled.
 */
package unnamed;

public final class ReferrerFlags implements ReferrerFlagSource {
    public static final Preference2<Boolean> DELAYED_INSTALL_REFERRER;

    static {
        // Runs once when the class loads, so every instance reads the same preference object.
        UriPreferenceFactory uriFactory = new UriPreferenceFactory(AuthorityUri.forPackage("com.google.android.gms.measurement"));
        DELAYED_INSTALL_REFERRER = uriFactory.booleanPreference("measurement.sdk.referrer.delayed_install_referrer_api", false);
        uriFactory.longPreference("measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
    }

    @Override
    public final boolean isDelayedInstallReferrerEnabled() {
        return DELAYED_INSTALL_REFERRER.get().booleanValue();
    }

    @Override
    public final boolean isAvailable() {
        // Always reports the flag source as available.
        return true;
    }
}
