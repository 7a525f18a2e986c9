package unnamed

/**
 * The graph's device settings over the application's [keyValueStore]
 * (AppComponent.deviceSettingsStore()); the settings source is built on it. No caller uses a member
 * of it.
 */
class DeviceSettingsStore(val keyValueStore: KeyValueStore)
