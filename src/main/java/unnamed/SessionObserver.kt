package unnamed

/**
 * The graph's observer of the session held by [sessionStore] (AppComponent.sessionObserver()). No caller
 * uses a member of it.
 */
class SessionObserver(val sessionStore: SessionStore)
