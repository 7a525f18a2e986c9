/*
 * Defines measurement flags read from a content URI for the measurement package, each with a
 * default value. allowRemoteDynamite returns the current value of the allow_remote_dynamite3 flag,
 * which defaults to true.
 */
package unnamed;

public final class MeasurementFlags implements DynamiteFlags {
    public static final Preference2<Boolean> ALLOW_REMOTE_DYNAMITE;

    static {
        // All of these preferences are created once, in this static block, when the class loads.
        UriPreferenceFactory uriPreferenceFactory = new UriPreferenceFactory(FlagUris.contentUriFor("com.google.android.gms.measurement"));
        ALLOW_REMOTE_DYNAMITE = uriPreferenceFactory.booleanPreference("measurement.sdk.dynamite.allow_remote_dynamite3", true);
        uriPreferenceFactory.booleanPreference("measurement.collection.init_params_control_enabled", true);
        uriPreferenceFactory.booleanPreference("measurement.sdk.dynamite.use_dynamite3", true);
        uriPreferenceFactory.longPreference("measurement.id.sdk.dynamite.use_dynamite", 0L);
    }

    @Override // unnamed.DynamiteFlags
    public final boolean allowRemoteDynamite() {
        return ALLOW_REMOTE_DYNAMITE.get().booleanValue();
    }
}
