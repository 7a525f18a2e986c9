package unnamed

/**
 * The graph's [FeedUploadService] over the feed screen's action button view. No caller uses a
 * member of it.
 */
class FeedUploadServiceImpl(val view: ActionButtonView) : FeedUploadService
