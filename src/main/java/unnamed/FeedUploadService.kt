package unnamed

/**
 * The feed screen's upload service as the graph binds it
 * (AppComponent.FeedSubcomponent.FeedActivitySubcomponent.getFeedUploadService()). No caller uses a
 * member of it.
 */
interface FeedUploadService
