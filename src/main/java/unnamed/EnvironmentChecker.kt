package unnamed

/**
 * The graph's environment checker over the app's event bus and its mode tracker
 * (AppComponent.environmentChecker()). No caller uses a member of it.
 */
class EnvironmentChecker(val eventBus: EventBus, val appModeTracker: AppModeTracker)
