package unnamed

import com.torrovo.circuit.common.util.log.LogCollector

/**
 * The graph's session initializer over the stored values, the app's files, the event bus, the log
 * collector and the session store (AppComponent.sessionInitializer()). No caller uses a member of it.
 */
class SessionInitializer internal constructor(
    val keyValueStore: KeyValueStore,
    val appFiles: AndroidAppFileSystem,
    val eventBus: EventBus,
    internal val logCollector: LogCollector,
    val sessionStore: SessionStore
)
