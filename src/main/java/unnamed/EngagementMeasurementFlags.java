/*
 * Registers measurement flag preferences in a static block and reports whether redundant
 * engagement removal is enabled.
 */
package unnamed;

public final class EngagementMeasurementFlags implements MeasurementFlags2 {
	public static final Preference2<Boolean> redundantEngagementFlag;

	static {
		UriPreferenceFactory util = new UriPreferenceFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
		util.booleanPreference("measurement.collection.efficient_engagement_reporting_enabled_2", true);
		redundantEngagementFlag = util.booleanPreference("measurement.collection.redundant_engagement_removal_enabled", false);
		util.longPreference("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
	}

	@Override
	public final boolean isEnabled() {
		// Reads the redundant engagement removal preference, registered with a default of false,
		// and unboxes it.
		return ((Boolean)redundantEngagementFlag.get()).booleanValue();
	}
}
