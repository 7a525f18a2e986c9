package unnamed

/**
 * The graph's [ScreenComponent]: one screen's scope over the application's [appComponent].
 */
class ScreenComponentImpl(val appComponent: AppComponent, val module: ScreenModule) : ScreenComponent
