package unnamed

/**
 * The graph's user settings store over the application's [keyValueStore]
 * (AppComponent.userSettingsStore()), which the application builds at start (CircuitApplication.onCreate).
 * No caller uses a member of it.
 */
class UserSettingsStore(val keyValueStore: KeyValueStore)
