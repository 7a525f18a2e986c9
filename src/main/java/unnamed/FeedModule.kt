package unnamed

/**
 * The Dagger module of a conversation feed's subcomponent (AppComponent.FeedSubcomponent); it
 * provides nothing of its own, the subcomponent builds what the feed uses.
 */
class FeedModule
