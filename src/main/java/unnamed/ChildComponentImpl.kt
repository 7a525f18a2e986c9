package unnamed

/**
 * The graph's [ChildComponent]: a child scope over the application's [appComponent].
 */
class ChildComponentImpl(val appComponent: AppComponent, val module: ChildModule) : ChildComponent
