package unnamed

/**
 * The graph's [FeedUploadService] over the feed screen's view. No caller uses a
 * member of it.
 */
class FeedUploadServiceImpl(val view: FeedView) : FeedUploadService
