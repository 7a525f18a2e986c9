/*
 * Exposes one boolean preference with default false, read through a factory bound to the
 * measurement package's flag URI. Static setup also registers a long id preference with default 0,
 * whose handle is not kept.
 */
package unnamed;

public final class MeasurementServiceFlags implements StatusProvider
{
    public static final Preference2<Boolean> directlyLogErrorEvents;
    
    static {
        final UriPreferenceFactory factory = new UriPreferenceFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        directlyLogErrorEvents = factory.booleanPreference("measurement.service.directly_maybe_log_error_events", false);
        factory.longPreference("measurement.id.service.directly_maybe_log_error_events", 0L);
    }
    
    @Override
    public final boolean isActive() {
        return true;
    }
    
    @Override
    public final boolean isEnabled() {
        return MeasurementServiceFlags.directlyLogErrorEvents.get();
    }
}
