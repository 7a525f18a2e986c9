/*
 * Stores start and end times and a notification-shown flag under fixed keys in a preference store
 * named "maintenance_data", which the given factory creates once per instance. Getters exist only
 * for the two times.
 */
package unnamed;

public class MaintenancePreferences {
	public PreferenceStore store;

	public MaintenancePreferences(PreferenceStoreFactory preferenceStoreFactory) {
		super();
		this.store = preferenceStoreFactory.create("maintenance_data");
	}

	public long getEndTime() {
		return this.store.getLong("end_time");
	}

	public long getStartTime() {
		return this.store.getLong("start_time");
	}

	public void setEndTime(long time) {
		this.store.putLong("end_time", time);
	}

	public void setNotificationShown(boolean shown) {
		this.store.putBoolean("maintenance notification shown", shown);
	}

	public void setStartTime(long time) {
		this.store.putLong("start_time", time);
	}
}
