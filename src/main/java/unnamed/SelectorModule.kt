package unnamed

/**
 * The module of the conversation selector's view model scope (AppComponent.ViewModelComponent); it
 * provides nothing of its own, the scope builds the view models from the application's services.
 */
class SelectorModule
